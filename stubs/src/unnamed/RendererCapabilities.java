/* Stand-in for media3's RendererCapabilities: isFormatSupported (support 4 handled, 3 exceeds capabilities). */
package unnamed;

public final class RendererCapabilities {
    private RendererCapabilities() {
    }

    public static boolean isFormatSupported(int supportFlags, boolean allowExceedsCapabilities) {
        int support = supportFlags & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }
}
