/* Stand-in for Compose UI's LayoutNode companion under the descriptive name TvGuideScreens uses: the same constructor as oq2.g0. */
package unnamed;

public final class LayoutNodeFactory {
    public static final ve2 nodeConstructor = oq2.g0;

    private LayoutNodeFactory() {
    }
}
