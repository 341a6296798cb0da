/* Stand-in for Material 3's TypographyKt: LocalTypography, whose default SerializerProvider's kind 26 builds. */
package unnamed;

public final class TypographyKt {
    public static final ProvidableCompositionLocal LocalTypography = new ProvidableCompositionLocal(new SerializerProvider((byte) 26));

    private TypographyKt() {
    }
}
