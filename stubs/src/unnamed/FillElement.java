/* Stand-in for Compose foundation-layout's FillElement (fillMaxWidth/Height/Size): its node is the first commit's FillNode, WeightedLayoutModifier. */
package unnamed;

/**
 * Builds and updates a WeightedLayoutModifier node from direction and fraction, where Compose's
 * FillElement uses a FillNode.
 */
public class FillElement extends ModifierNodeElementBase {
    private final Direction direction;
    private final float fraction;

    FillElement(boolean width, boolean height) {
        this(width && height ? Direction.Both : width ? Direction.Horizontal : Direction.Vertical, 1f);
    }

    FillElement(Direction direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }

    @Override
    public Modifier.Node d() {
        WeightedLayoutModifier node = new WeightedLayoutModifier();
        f(node);
        return node;
    }

    @Override
    public void f(Modifier.Node node) {
        ((WeightedLayoutModifier) node).orientation = direction;
        ((WeightedLayoutModifier) node).weight = fraction;
    }
}
