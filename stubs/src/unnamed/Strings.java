/* Stand-in for an R8-outlined string concatenation under the name ActionSwitch uses. */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** first + a + second + b: "index: 3, size: 2". */
    public static String formatPair(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
