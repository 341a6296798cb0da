/* Stand-in for kotlinx.coroutines' empty stack trace array under its descriptive name. */
package unnamed;

public final class StackTraces {
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];

    private StackTraces() {
    }
}
