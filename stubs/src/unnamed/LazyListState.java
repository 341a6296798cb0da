/* Stand-in for Compose foundation's LazyListState: the first visible item of the list it is given to. */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

public class LazyListState {
    private int index;
    private ComposeNode list;

    public LazyListState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.index = firstVisibleItemIndex;
    }

    public int getFirstVisibleItemIndex() {
        return index;
    }

    /** scrollToItem(index): brings that item to the top of the list. */
    public void scrollToItem(int index) {
        this.index = index;
        scroll();
    }

    void attach(ComposeNode node) {
        if (list != node) {
            list = node;
            scroll();
        }
    }

    private void scroll() {
        ComposeNode node = list;
        if (node == null) {
            return;
        }
        ScrollView view = (ScrollView) node.view;
        view.post(() -> {
            if (index >= 0 && index < node.children.getChildCount()) {
                View item = node.children.getChildAt(index);
                view.scrollTo(0, item.getTop());
            }
        });
    }
}
