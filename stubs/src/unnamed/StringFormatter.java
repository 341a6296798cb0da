/* Stand-in for an R8-merged facade under a descriptive name: Compose UI's key-hash update. */
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** Sets the compound key hash on the node being emitted. */
    public static void updateKeyHash(int hash, mq1 composer, NodeUpdater setter, mq1 sameComposer) {
        Updater.set(setter, composer, hash);
    }
}
