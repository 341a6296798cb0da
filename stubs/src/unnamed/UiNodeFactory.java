/* Stand-in for Compose UI's ComposeUiNode companion under the descriptive name TvGuideScreens uses: companion is the companion object. */
package unnamed;

public final class UiNodeFactory {
    public static final UiNodeFactory companion = new UiNodeFactory();

    private UiNodeFactory() {
    }
}
