/* Stand-in for Guava's CompactHashMap as its views (MapViewSet, ViewCollection) use it: keys and values in parallel arrays sized to the map, each key's hash in entries; lookups scan the arrays, so there is no hash table and the map never switches to a delegate. */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HashBacking extends AbstractMap implements Serializable {
    /** removeKey's answer for a key that is not there. */
    public static final Object ABSENT = new Object();

    public Object table = new int[0];
    public int[] entries = new int[0];
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public int count;
    public int modCount;

    /** The delegate map of a flooded table; this map keeps its arrays. */
    public Map delegate() {
        return null;
    }

    public boolean isUnallocated() {
        return false;
    }

    public int hashMask() {
        return -1;
    }

    public int indexOf(Object key) {
        int hash = Objects.hashCode(key);
        for (int i = 0; i < count; i++) {
            if (entries[i] == hash && Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object valueAt(int index) {
        return values[index];
    }

    /** Moves the last entry into the freed index and drops the last slot; the caller lowers count. */
    public void removeEntry(int index, int mask) {
        int last = count - 1;
        entries[index] = entries[last];
        keys[index] = keys[last];
        values[index] = values[last];
        entries = Arrays.copyOf(entries, last);
        keys = Arrays.copyOf(keys, last);
        values = Arrays.copyOf(values, last);
    }

    public Object removeKey(Object key) {
        int index = indexOf(key);
        if (index == -1) {
            return ABSENT;
        }
        Object value = values[index];
        removeEntry(index, hashMask());
        count--;
        modCount += 32;
        return value;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        entries = Arrays.copyOf(entries, count + 1);
        keys = Arrays.copyOf(keys, count + 1);
        values = Arrays.copyOf(values, count + 1);
        entries[count] = Objects.hashCode(key);
        keys[count] = key;
        values[count] = value;
        count++;
        modCount += 32;
        return null;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public void clear() {
        entries = new int[0];
        keys = new Object[0];
        values = new Object[0];
        count = 0;
        modCount += 32;
    }

    @Override
    public Set entrySet() {
        return new MapViewSet(this, (byte) 0);
    }

    @Override
    public Set keySet() {
        return new MapViewSet(this, (byte) 1);
    }

    @Override
    public Collection values() {
        return new ViewCollection(this, (byte) 1);
    }
}
