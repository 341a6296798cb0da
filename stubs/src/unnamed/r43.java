/* Stand-in for kotlinx.coroutines StateFlowKt under its obfuscated name. */
package unnamed;

public final class r43 {
    private r43() {
    }

    /** MutableStateFlow(value). */
    public static i55 d(Object value) {
        return new i55(value);
    }
}
