/* Stand-in for an R8-merged facade under a descriptive name: Compose UI's key-hash update (tp3.s). */
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static void updateKeyHash(int hash, mq1 composer, ee setter, mq1 sameComposer) {
        tp3.s(hash, composer, setter, sameComposer);
    }
}
