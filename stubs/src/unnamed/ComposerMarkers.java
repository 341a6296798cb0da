/* Stand-in for Compose runtime's Composer companion under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ComposerMarkers {
    public static final EmptyMarker empty = (EmptyMarker) df0.a;

    private ComposerMarkers() {
    }
}
