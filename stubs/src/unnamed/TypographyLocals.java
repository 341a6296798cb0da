/* Stand-in for Material 3's TypographyKt under the descriptive name TvGuideScreens uses: localTypography is tp5.a. */
package unnamed;

public final class TypographyLocals {
    public static final CompositionLocalKey localTypography = tp5.a;

    private TypographyLocals() {
    }
}
