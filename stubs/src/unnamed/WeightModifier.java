/* Stand-in for Compose foundation-layout's LayoutWeightElement under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class WeightModifier extends LayoutWeightElement {
    public WeightModifier(float weight) {
        super(weight);
    }
}
