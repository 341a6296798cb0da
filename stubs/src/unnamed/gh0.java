/* Stand-in for an R8-merged Compose facade under its obfuscated name: k is animation-core's Float.VectorConverter, b0 and c0 the node's requireCoordinator and requireLayoutCoordinates. */
package unnamed;

public final class gh0 {
    /** Float.VectorConverter. */
    public static final Object k = FloatVectorConverter.INSTANCE;

    private gh0() {
    }

    /** requireCoordinator(kind): the coordinator the node's layer block runs on. */
    public static LayerCoordinator b0(Modifier.Node node, int kind) {
        if (node.coordinator == null) {
            node.coordinator = new LayerCoordinator();
        }
        return node.coordinator;
    }

    /** requireLayoutCoordinates(). */
    public static xh3 c0(Modifier.Node node) {
        return node.layoutCoordinates;
    }
}
