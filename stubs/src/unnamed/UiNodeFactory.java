/* Stand-in for Compose UI's ComposeUiNode companion under the descriptive name TvGuideScreens uses: the same object as xe0.c. */
package unnamed;

public final class UiNodeFactory {
    public static final xe0 companion = xe0.c;

    private UiNodeFactory() {
    }
}
