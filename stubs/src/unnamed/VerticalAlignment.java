/* Stand-in for Compose UI's Alignment.Vertical under the descriptive name TvGuideScreens uses. */
package unnamed;

public interface VerticalAlignment {
}
