/* Stand-in for Compose foundation-layout's FillElement under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class FillModifier extends FillElement {
    FillModifier(boolean width, boolean height) {
        super(width, height);
    }
}
