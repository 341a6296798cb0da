/* Stand-in for an R8-merged facade under the descriptive name TvGuideScreens uses; updateKeyHash is tp3.s (Compose UI). */
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static void updateKeyHash(int hash, mq1 composer, ee setter, mq1 sameComposer) {
        tp3.s(hash, composer, setter, sameComposer);
    }
}
