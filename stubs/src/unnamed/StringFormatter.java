/* Stand-in for an R8-merged facade under a descriptive name: outlined string concatenation, and Compose UI's key-hash update. */
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** Sets the compound key hash on the node being emitted. */
    public static void updateKeyHash(int hash, mq1 composer, NodeUpdater setter, mq1 sameComposer) {
        Updater.set(setter, composer, hash);
    }

    /** first + a + second + b, e.g. "video=" 1920 "x" 1080. */
    public static String formatPair(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** value + suffix, e.g. 24 " hours". */
    public static String l(String suffix, int value) {
        return value + suffix;
    }

    /** first + value + last, e.g. "Paired(deviceId=" id ")". */
    public static String concat(String first, String value, String last) {
        return first + value + last;
    }
}
