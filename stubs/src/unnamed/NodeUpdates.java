/* Stand-in for Compose runtime's Updater under the descriptive name TvGuideScreens uses, handing on to Updater. */
package unnamed;

public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void set(NodeUpdater setter, mq1 composer, Object value) {
        Updater.set(setter, composer, value);
    }

    public static void endKeyHashUpdate(mq1 composer) {
        Updater.endUpdate(composer);
    }
}
