/* Stand-in for Compose foundation's LazyListState under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ListState extends LazyListState {
    public ListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        super(firstVisibleItemIndex, firstVisibleItemScrollOffset);
    }
}
