/* Stand-in for an R8-merged facade under its obfuscated name; l and n are outlined string concatenations, b a data class's hash step. */
package unnamed;

public final class tp3 {
    private tp3() {
    }

    /** hashCode's step for a Float field: (hash + value.hashCode()) * multiplier. */
    public static int b(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** value + suffix, e.g. 24 " hours". */
    public static String l(String suffix, int value) {
        return value + suffix;
    }

    /** first + second + third. */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    /** The hash step of a boolean field: (hash + field's hash) * factor. */
    public static int d(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** The hash step of a long field: (hash + field's hash) * factor. */
    public static int c(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
