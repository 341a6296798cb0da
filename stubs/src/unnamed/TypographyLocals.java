/* Stand-in for Material 3's TypographyKt under the descriptive name TvGuideScreens uses: localTypography is TypographyKt.LocalTypography. */
package unnamed;

public final class TypographyLocals {
    public static final CompositionLocalKey localTypography = TypographyKt.LocalTypography;

    private TypographyLocals() {
    }
}
