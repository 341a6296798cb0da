/* Stand-in for kotlinx.coroutines StateFlowKt under its obfuscated name, with the merged checkParallelism (h). */
package unnamed;

public final class r43 {
    private r43() {
    }

    /** MutableStateFlow(value). */
    public static i55 d(Object value) {
        return new i55(value);
    }

    /** checkParallelism: at least 1. */
    public static void h(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
