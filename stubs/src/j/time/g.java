/* Stand-in for the desugared java.time's outlined failure helper: b(text, value) throws a DateTimeException naming the value. */
package j$.time;

public final class g {
    private g() {
    }

    public static void b(String text, int value) {
        throw new DateTimeException(text + value);
    }
}
