/* Stand-in for Compose runtime's Composer companion under its obfuscated name: a is Composer.Empty, what rememberedValue() gives for an empty slot. */
package unnamed;

public final class df0 {
    public static final wh a = new EmptyMarker();

    private df0() {
    }
}
