/* Stand-in for the desugared java.time's outlined concatenation helper. */
package j$.time;

public final class c {
    private c() {
    }

    public static String a(String text, Object value) {
        return text + value;
    }
}
