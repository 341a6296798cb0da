/* Stand-in for an R8-merged facade under its obfuscated name: Compose runtime's key() lookup (o0). */
package unnamed;

public final class rp5 {
    private rp5() {
    }

    /** getKey(value, left, right): the object key already read when it is the JoinedKey of left and right, else null. */
    public static Object o0(Object value, Object left, Object right) {
        return new JoinedKey(left, right).equals(value) ? value : null;
    }
}
