/* Stand-in for Compose UI's LayoutNode companion under the descriptive name TvGuideScreens uses: nodeConstructor is ComposeUiNode.Constructor. */
package unnamed;

public final class LayoutNodeFactory {
    public static final LayoutNodeConstructor nodeConstructor = new LayoutNodeConstructor((byte) 0);

    private LayoutNodeFactory() {
    }
}
