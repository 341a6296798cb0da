/* Stand-in for Guava's CompactHashing under its descriptive name: remove finds the entry with this key and value (HashBacking has no hash table to unlink it from). */
package unnamed;

import java.util.Objects;

public final class HashUtils {
    private HashUtils() {
    }

    /** The index of the entry holding key and value, or -1. */
    public static int removeFromTable(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = Objects.hashCode(key);
        for (int i = 0; i < keys.length; i++) {
            if (entries[i] == hash && Objects.equals(keys[i], key) && Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }
}
