/* Stand-in for Compose UI's ModifierNodeElement under its obfuscated name: d creates the element's node, f updates it; ComposeModifier gives each view one node per element class. */
package unnamed;

public abstract class ma3 implements UiModifier {
    public ma3() {
    }

    /** create(). */
    public abstract ha3 d();

    /** update(node). */
    public abstract void f(ha3 node);
}
