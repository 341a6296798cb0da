/* Stand-in for the desugared java.time's DateTimeException (j$.time). */
package j$.time;

public class DateTimeException extends RuntimeException {
    public DateTimeException(String message) {
        super(message);
    }
}
