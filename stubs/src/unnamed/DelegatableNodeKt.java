/* Stand-in for Compose UI's DelegatableNodeKt: the node's requireCoordinator and requireLayoutCoordinates. */
package unnamed;

public final class DelegatableNodeKt {
    private DelegatableNodeKt() {
    }

    /** requireCoordinator(kind): the coordinator the node's layer block runs on. */
    public static LayerCoordinator requireCoordinator(Modifier.Node node, int kind) {
        if (node.coordinator == null) {
            node.coordinator = new LayerCoordinator();
        }
        return node.coordinator;
    }

    /** requireLayoutCoordinates(). */
    public static LayoutCoordinates requireLayoutCoordinates(Modifier.Node node) {
        return node.layoutCoordinates;
    }
}
