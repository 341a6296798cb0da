/* Stand-in for Compose runtime's Composer under the descriptive name TvGuideScreens and BackPressedOwners use: the composer that runs is of this class, so it is both mq1 and UiComposer. */
package unnamed;

public final class UiComposer extends mq1 {
    UiComposer(ComposeHost host) {
        super(host);
    }
}
