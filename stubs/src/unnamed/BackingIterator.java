/* Stand-in for Guava's CompactHashMap iterators: kind 0 keys, 1 entries, 2 values, over the map's arrays; remove takes the last entry returned. */
package unnamed;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BackingIterator implements Iterator {
    private final HashBacking map;
    private final byte kind;
    private int next;
    private int expectedModCount;
    private Object lastKey = HashBacking.ABSENT;

    public BackingIterator(HashBacking map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.expectedModCount = map.modCount;
    }

    @Override
    public boolean hasNext() {
        return next < map.count;
    }

    @Override
    public Object next() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = next++;
        lastKey = map.keys[index];
        switch (kind) {
            case 0:
                return map.keys[index];
            case 1:
                // Entries here are immutable, unlike Guava's CompactHashMap entries, whose
                // setValue writes through to the map.
                return new AbstractMap.SimpleImmutableEntry(map.keys[index], map.values[index]);
            default:
                return map.values[index];
        }
    }

    @Override
    public void remove() {
        // Unlike Guava, remove does not first check for concurrent modification.
        if (lastKey == HashBacking.ABSENT) {
            throw new IllegalStateException();
        }
        map.removeKey(lastKey);
        lastKey = HashBacking.ABSENT;
        next--;
        expectedModCount = map.modCount;
    }
}
