/* Stand-in for Compose UI's ComposeUiNode setters (SetModifier, SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash) under the descriptive name TvGuideScreens uses: the setters in ComposeConstants are of this class. */
package unnamed;

public final class NodeUpdater {
    static final int MODIFIER = 0, MEASURE_POLICY = 1, LOCALS = 2, KEY_HASH = 3;

    final int kind;

    NodeUpdater(int kind) {
        this.kind = kind;
    }

    /** Sets the value on the node; locals and the key hash change nothing that shows. */
    void apply(ComposeNode node, Object value) {
        if (kind == MODIFIER) {
            node.modifier = (Modifier) value;
        } else if (kind == MEASURE_POLICY) {
            node.policy = (MeasurePolicy) value;
        }
    }
}
