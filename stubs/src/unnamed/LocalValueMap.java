/* Stand-in for Compose runtime's CompositionLocalMap under the descriptive name TvGuideScreens uses: the host's map is of this class. */
package unnamed;

public final class LocalValueMap extends CompositionLocalMap {
    LocalValueMap() {
    }
}
