/* Stand-in for Material 3's TypographyKt under its obfuscated name: a is LocalTypography, whose default SerializerProvider's kind 26 builds. */
package unnamed;

public final class tp5 {
    public static final s71 a = new s71(new SerializerProvider((byte) 26));

    private tp5() {
    }
}
