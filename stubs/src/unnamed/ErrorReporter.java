/* Stand-in for kotlin's checkNotNull failure as R8 outlined it under a descriptive name: report throws IllegalStateException with the message. */
package unnamed;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
