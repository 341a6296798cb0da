/* Stand-in for Compose UI's Modifier.Node under its obfuscated name: the node a ModifierNodeElement (ma3) makes and updates, with the locals currentValueOf reads. */
package unnamed;

public abstract class ha3 {
    /** The composition locals of the layout the node sits on (currentValueOf reads them); unattached, each local's default. */
    final ew3 locals = new ew3();
    /** node: the node itself; A: attached to a layout (the Compose stand-in attaches it when it applies it to a view). */
    public final ha3 n = this;
    public boolean A;
    /** The layout coordinates of the node (requireLayoutCoordinates). */
    public xh3 layoutCoordinates;
    /** The coordinator a layer block runs on (requireCoordinator). */
    LayerCoordinator coordinator;

    public final ha3 getNode() {
        return n;
    }

    public final boolean isAttached() {
        return A;
    }

    public ha3() {
    }
}
