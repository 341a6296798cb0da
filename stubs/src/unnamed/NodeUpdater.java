/* Stand-in for Compose UI's ComposeUiNode setters under the descriptive name TvGuideScreens uses: the setters in jx are of this class. */
package unnamed;

public final class NodeUpdater extends ee {
    NodeUpdater(int kind) {
        super(kind);
    }
}
