/* Stand-in for Compose foundation's LazyListStateKt: rememberLazyListState. */
package unnamed;

public final class LazyListStateKt {
    private LazyListStateKt() {
    }

    /** rememberLazyListState(firstVisibleItemIndex). */
    public static LazyListState rememberLazyListState(int firstVisibleItemIndex, mq1 composer, int changed) {
        Object state = composer.K();
        if (state == df0.a) {
            state = new ListState(firstVisibleItemIndex, 0);
            composer.e0(state);
        }
        return (LazyListState) state;
    }
}
