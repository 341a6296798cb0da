/* Stand-in for Compose runtime's Composer.Empty under the descriptive name TvGuideScreens uses: the same marker as df0.a. */
package unnamed;

public final class EmptyMarker extends wh {
    EmptyMarker() {
    }
}
