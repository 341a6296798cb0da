/*
 * Two semantics callbacks over one lazy node, picked by the byte. Kind 0 maps a key to its item
 * index. Any other kind validates an index and launches a scroll to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScrollPositionHandler implements Function1 {
    public final LazySemanticsNode node;
    public final byte classType;

    public ScrollPositionHandler(LazySemanticsNode node, byte b) {
        this.classType = b;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classType;
        LazySemanticsNode node = this.node;
        switch (b) {
            case 0: {
                LazyItems lazyItems = (LazyItems) node.itemsState.getValue();
                int size = lazyItems.getItemCount();
                for (int i = 0; i < size; i++) {
                    // Linear scan with one getKey call per item; with duplicate keys, the first
                    // match wins.
                    if (lazyItems.getKey(i).equals(obj)) {
                        return i;
                    }
                }
                // -1 means no item's key equals the argument.
                return -1;
            }
            default: {
                int index = ((Integer) obj).intValue();
                LazyItems lazyItems = (LazyItems) node.itemsState.getValue();
                // Valid indices run from 0 to count - 1; with 5 items, index 5 fails with "out of
                // bounds [0, 5)".
                if (index < 0 || index >= lazyItems.getItemCount()) {
                    Preconditions.fail("Can't scroll to index " + index + ", it is out of bounds [0, " + lazyItems.getItemCount() + ")");
                }
                // The scroll runs in the node's coroutine scope; true is returned without waiting
                // for it to finish.
                Coroutines.launch(node.getCoroutineScope(), null, null, new ScrollToIndexBlock(node, index, null), 3);
                return true;
            }
        }
    }
}
