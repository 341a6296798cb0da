/* Stand-in for Compose runtime's Composer under the descriptive name TvGuideScreens and BackPressedOwners use: the composer that runs is of this class, so it is mq1, ComposerImpl and UiComposer. */
package unnamed;

public final class UiComposer extends ComposerImpl {
    UiComposer(ComposeHost host) {
        super(host);
    }
}
