/* Stand-in for Compose foundation's LazyListStateKt: rememberLazyListState. */
package unnamed;

public final class LazyListStateKt {
    private LazyListStateKt() {
    }

    /** rememberLazyListState(firstVisibleItemIndex). */
    public static LazyListState rememberLazyListState(int firstVisibleItemIndex, mq1 composer, int changed) {
        // This is a plain remembered value; Compose keeps this state with rememberSaveable.
        Object state = composer.rememberedValue();
        if (state == ComposerMarkers.empty) {
            state = new ListState(firstVisibleItemIndex, 0);
            composer.updateRememberedValue(state);
        }
        return (LazyListState) state;
    }
}
