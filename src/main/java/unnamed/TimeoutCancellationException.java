/*
 * Cancellation for timeouts, with the wait in milliseconds in its message; fillInStackTrace
 * installs a shared empty trace instead of capturing one.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }

    public TimeoutCancellationException(long timeoutMs) {
        super("Timed out waiting for " + timeoutMs + " ms");
    }
}
