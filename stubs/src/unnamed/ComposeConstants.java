/* Stand-in for Compose UI's ComposeUiNode setters and Alignment constants under the descriptive names TvGuideScreens uses: the same objects as in jx. */
package unnamed;

public final class ComposeConstants {
    public static final NodeUpdater setModifier = (NodeUpdater) jx.E;
    public static final NodeUpdater setLocalMap = (NodeUpdater) jx.F;
    public static final NodeUpdater setMeasurePolicy = (NodeUpdater) jx.G;
    public static final NodeUpdater setCompositeKeyHash = (NodeUpdater) jx.H;
    public static final VerticalAlignment top = jx.y;
    public static final BoxAlignment start = jx.A;
    public static final BoxAlignment topStart = jx.p;
    public static final VerticalAlignment centerVertically = BoxAlignment.CENTER_VERTICALLY;

    private ComposeConstants() {
    }
}
