/* Stand-in for Compose UI's ComposeUiNode setters and Alignment's Top, Start, TopStart and CenterVertically under the descriptive names TvGuideScreens uses. */
package unnamed;

public final class ComposeConstants {
    public static final NodeUpdater setModifier = new NodeUpdater(NodeUpdater.MODIFIER);
    public static final NodeUpdater setLocalMap = new NodeUpdater(NodeUpdater.LOCALS);
    public static final NodeUpdater setMeasurePolicy = new NodeUpdater(NodeUpdater.MEASURE_POLICY);
    public static final NodeUpdater setCompositeKeyHash = new NodeUpdater(NodeUpdater.KEY_HASH);
    public static final VerticalAlignment top = BoxAlignment.TOP;
    public static final BoxAlignment start = BoxAlignment.START;
    public static final BoxAlignment topStart = BoxAlignment.TOP_START;
    public static final VerticalAlignment centerVertically = BoxAlignment.CENTER_VERTICALLY;

    private ComposeConstants() {
    }
}
