/* Stand-in for Compose foundation-layout's LayoutWeightElement (RowScope/ColumnScope.weight) under its obfuscated name. */
package unnamed;

public class er2 extends ComposeModifier {
    public er2(float weight) {
        super(WEIGHT, weight, 0f, null);
    }
}
