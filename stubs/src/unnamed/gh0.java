/* Stand-in for an R8-merged Compose foundation-layout facade (SizeKt) under its obfuscated name: j fillMaxSize, i fillMaxHeight, L height, z0 width, A0 widthIn; c is Color.Unspecified, k animation-core's Float.VectorConverter. */
package unnamed;

public final class gh0 {
    public static final FillElement j = new FillModifier(true, true);
    public static final FillElement i = new FillModifier(false, true);
    /** Color.Unspecified (0x10): the value SettingsState's colour state starts at. */
    public static final Object c = 16L;
    /** Float.VectorConverter. */
    public static final Object k = FloatVectorConverter.INSTANCE;

    private gh0() {
    }

    /** modifier.height(dp). */
    public static ia3 L(ia3 modifier, float height) {
        return then(modifier, new SizeElement(Dp.Unspecified, new Dp(height), Dp.Unspecified, new Dp(height), true));
    }

    /** modifier.width(dp). */
    public static ia3 z0(ia3 modifier, float width) {
        return then(modifier, new SizeElement(new Dp(width), Dp.Unspecified, new Dp(width), Dp.Unspecified, true));
    }

    /** modifier.widthIn(min, max). */
    public static ia3 A0(ia3 modifier, float min, float max) {
        return then(modifier, new SizeElement(new Dp(min), Dp.Unspecified, new Dp(max), Dp.Unspecified, true));
    }

    /** modifier.then(element). */
    static ia3 then(ia3 modifier, ma3 element) {
        return (modifier == null ? fa3.b : modifier).c(element);
    }

    /** requireCoordinator(kind): the coordinator the node's layer block runs on. */
    public static LayerCoordinator b0(ha3 node, int kind) {
        if (node.coordinator == null) {
            node.coordinator = new LayerCoordinator();
        }
        return node.coordinator;
    }

    /** requireLayoutCoordinates(). */
    public static xh3 c0(ha3 node) {
        return node.layoutCoordinates;
    }
}
