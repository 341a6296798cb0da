/* Stand-in for Material 3's Typography under the descriptive name TvGuideScreens uses: the same styles as sp5 under their names. */
package unnamed;

public class GuideTypography extends sp5 {
    public final TextStyleSpec headline = (TextStyleSpec) e;
    public final TextStyleSpec titleLarge = (TextStyleSpec) g;
    public final TextStyleSpec bodyMedium = (TextStyleSpec) k;
    public final TextStyleSpec bodySmall = (TextStyleSpec) l;
    public final TextStyleSpec labelSmall = (TextStyleSpec) o;

    GuideTypography(TextStyleSpec... styles) {
        super(styles);
    }
}
