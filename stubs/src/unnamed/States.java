/* Stand-in for Compose runtime's SnapshotStateKt under the descriptive name the screens use. */
package unnamed;

public final class States {
    private States() {
    }

    /** mutableStateOf(value). */
    public static MutableValue mutableStateOf(Object value) {
        return ComposeStatesKt.stateOf(value);
    }
}
