/* Stand-in for Compose foundation-layout's LayoutWeightElement (RowScope/ColumnScope.weight). */
package unnamed;

public class LayoutWeightElement extends ComposeModifier {
    public LayoutWeightElement(float weight) {
        super(WEIGHT, weight, 0f, null);
    }
}
