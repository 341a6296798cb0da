/* Stand-in for Compose UI's TextUnitType.equals. */
package unnamed;

public final class TextUnitType {
    private TextUnitType() {
    }

    public static boolean equals(long type, long other) {
        return type == other;
    }
}
