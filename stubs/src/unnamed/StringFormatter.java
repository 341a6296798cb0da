/* Stand-in for an R8-outlined string concatenation helper under its descriptive name. */
package unnamed;

public final class StringFormatter {
    private StringFormatter() {
    }

    /** first + a + second + b, e.g. "video=" 1920 "x" 1080. */
    public static String formatPair(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
