/* Stand-in for Compose UI's ModifierNodeElement, its node type erased (androidx.compose.ui.node.ModifierNodeElement is its generic face): d creates the element's node, f updates it; ComposeModifier gives each view one node per element class. */
package unnamed;

public abstract class ModifierNodeElementBase implements UiModifier {
    public ModifierNodeElementBase() {
    }

    /** create(). */
    public abstract Modifier.Node d();

    /** update(node). */
    public abstract void f(Modifier.Node node);
}
