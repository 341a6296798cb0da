/* Stand-in for Material 3's Typography under the descriptive name TvGuideScreens uses: headline is headlineMedium. */
package unnamed;

public class GuideTypography extends Typography {
    public final TextStyleSpec headline = headlineMedium;

    GuideTypography(TextStyleSpec... styles) {
        super(styles);
    }
}
