/* Stand-in for Compose foundation-layout's Arrangement.Horizontal under the descriptive name TvGuideScreens uses. */
package unnamed;

public interface HorizontalArrangement {
}
