/* Stand-in for media3's RendererCapabilities under its obfuscated name: n is isFormatSupported (support 4 handled, 3 exceeds capabilities). */
package unnamed;

public final class tq {
    private tq() {
    }

    public static boolean n(int supportFlags, boolean allowExceedsCapabilities) {
        int support = supportFlags & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }
}
