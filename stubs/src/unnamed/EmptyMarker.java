/* Stand-in for Compose runtime's Composer.Empty under the descriptive name TvGuideScreens uses: the class of ComposerMarkers.empty. */
package unnamed;

public final class EmptyMarker {
    EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
