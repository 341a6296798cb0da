/* Stand-in for Compose runtime's Updater under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void set(ee setter, mq1 composer, Object value) {
        p43.q(setter, composer, value);
    }

    public static void endKeyHashUpdate(mq1 composer) {
        p43.p(composer);
    }
}
