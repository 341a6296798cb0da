/* Stand-in for an R8-merged facade under its obfuscated name; v is Compose runtime's mutableStateOf. */
package unnamed;

public final class s43 {
    private s43() {
    }

    /** mutableStateOf(value). */
    public static ge3 v(Object value) {
        return ComposeStatesKt.stateOf(value);
    }
}
