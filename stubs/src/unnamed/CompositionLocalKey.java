/* Stand-in for Compose runtime's CompositionLocal under the descriptive name TvGuideScreens uses: what a composer can consume. */
package unnamed;

public interface CompositionLocalKey {
}
