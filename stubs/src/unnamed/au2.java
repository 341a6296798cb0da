/* Stand-in for Compose foundation's LazyListStateKt under its obfuscated name: a is rememberLazyListState. */
package unnamed;

public final class au2 {
    private au2() {
    }

    /** rememberLazyListState(firstVisibleItemIndex). */
    public static yt2 a(int firstVisibleItemIndex, mq1 composer, int changed) {
        Object state = composer.rememberedValue();
        if (state == ComposerMarkers.empty) {
            state = new ListState(firstVisibleItemIndex, 0);
            composer.updateRememberedValue(state);
        }
        return (yt2) state;
    }
}
