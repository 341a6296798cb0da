/* Stand-in for the desugared java.time's UnsupportedTemporalTypeException. */
package j$.time.temporal;

import j$.time.DateTimeException;

public class q extends DateTimeException {
    public q(String message) {
        super(message);
    }
}
