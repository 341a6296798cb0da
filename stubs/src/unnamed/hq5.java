/* Stand-in for kotlin's ULong equals (Color's equals-impl0) under its obfuscated name. */
package unnamed;

public final class hq5 {
    private hq5() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }
}
