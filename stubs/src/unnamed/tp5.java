/* Stand-in for Material 3's TypographyKt under its obfuscated name: a is LocalTypography. */
package unnamed;

public final class tp5 {
    public static final s71 a = new s71(new GuideTypography());

    private tp5() {
    }
}
