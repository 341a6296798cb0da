/* Stand-in for Compose runtime's Composer companion: empty is Composer.Empty, what rememberedValue() gives for an empty slot. */
package unnamed;

public final class ComposerMarkers {
    public static final EmptyMarker empty = new EmptyMarker();

    private ComposerMarkers() {
    }
}
