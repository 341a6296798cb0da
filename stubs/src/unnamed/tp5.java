/* Stand-in for Material 3's TypographyKt under its obfuscated name: a is LocalTypography, whose default SerializerProvider's kind 26 builds. */
package unnamed;

public final class tp5 {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(new SerializerProvider((byte) 26));

    private tp5() {
    }
}
