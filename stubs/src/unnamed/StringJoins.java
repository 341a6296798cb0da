/* Stand-in for R8-outlined string concatenations under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class StringJoins {
    private StringJoins() {
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
