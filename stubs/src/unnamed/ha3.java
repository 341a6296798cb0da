/* Stand-in for Compose UI's Modifier.Node under its obfuscated name: the node a ModifierNodeElement (ma3) makes and updates, with the locals currentValueOf reads. */
package unnamed;

public abstract class ha3 {
    /** The composition locals of the layout the node sits on (currentValueOf reads them); unattached, each local's default. */
    final ew3 locals = new ew3();

    public ha3() {
    }
}
