/* Stand-in for Compose UI's TextUnitType.equals under its obfuscated name. */
package unnamed;

public final class ei5 {
    private ei5() {
    }

    public static boolean a(long type, long other) {
        return type == other;
    }
}
