/* Stand-in for Compose foundation's LazyListScope: collects the items a lazy list's content adds. */
package unnamed;

import java.util.ArrayList;

public class LazyListScope {
    final ArrayList<Object[]> items = new ArrayList<>();

    LazyListScope() {
    }

    /** item$default(scope, key, content, mask): one item; bit 0 of mask leaves the key out. content gets (itemScope, composer, changed). */
    public static void item(LazyListScope scope, Object key, Object content, int mask) {
        scope.item((mask & 1) != 0 ? null : key, content);
    }

    /** item(key, content). */
    public void item(Object key, Object content) {
        items.add(new Object[] {key, content});
    }
}
