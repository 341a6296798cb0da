/* Stand-in for an R8-outlined string concatenation helper under its descriptive name. */
package unnamed;

public final class LogFormat {
    private LogFormat() {
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix, as StateValueProvider names it. */
    public static String format(String prefix, long value, String suffix) {
        return concat(prefix, value, suffix);
    }

    /** AutoCloseable.close(). */
    public static void y(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
