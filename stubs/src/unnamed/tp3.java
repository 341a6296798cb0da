/* Stand-in for an R8-merged facade under its obfuscated name; s sets a node's compound key hash (Compose UI). */
package unnamed;

public final class tp3 {
    private tp3() {
    }

    /** Sets the compound key hash on the node being emitted. */
    public static void s(int hash, mq1 composer, ee setter, mq1 sameComposer) {
        Updater.set(setter, composer, hash);
    }
}
