/* Stand-in for Compose runtime's SnapshotStateKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class States {
    private States() {
    }

    public static MutableValue mutableStateOf(Object value) {
        return (MutableValue) s43.v(value);
    }
}
