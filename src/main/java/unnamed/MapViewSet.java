/*
 * Collection view over a HashBacking map that forwards to the map returned by delegate() when that
 * is non-null, and otherwise works directly on the map's table and arrays. delegate() is checked
 * again on every call, so the view follows whichever storage the map uses at that moment. clear
 * and remove change the map itself.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry set (kind 0) or key set (other kinds) view over a HashBacking map.
 */
public final class MapViewSet extends AbstractSet {
    /**
     * 0 selects entry-set behaviour; any other value selects the key set.
     */
    public final byte kind;
    public final HashBacking backingMap;

    public MapViewSet(HashBacking backingMap, byte kind) {
        super();
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        HashBacking backingMap = this.backingMap;

        // Both views clear the whole map, since each view covers every entry.
        switch (kind) {
            case 0:
                backingMap.clear();
                break;
            default:
                backingMap.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object element) {
        byte kind = this.kind;
        boolean hasEntry;
        HashBacking backingMap = this.backingMap;

        switch (kind) {
            case 0:
                // With a delegate the check goes to its entry set; otherwise an entry matches only
                // if its key is present and the stored value equals its value, and a non-Entry
                // object gives false.
                Map backingMap2 = backingMap.delegate();
                if (backingMap2 != null) {
                    hasEntry = backingMap2.entrySet().contains(element);
                } else {
                    if (element instanceof Map.Entry) {
                        Map.Entry e = (Map.Entry) element;
                        int index = backingMap.indexOf(e.getKey());
                        if (index != -1 && ObjectUtils.equal(backingMap.valueAt(index), e.getValue())) {
                            return true;
                        }
                    }

                    hasEntry = false;
                }

                return hasEntry;
            default:
                // Key view: membership is the map's containsKey.
                return backingMap.containsKey(element);
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        HashBacking backingMap = this.backingMap;

        switch (kind) {
            case 0:
                Map backingMap2 = backingMap.delegate();
                // Without a delegate, entries and keys come from a BackingIterator over the map,
                // told apart by its byte 1 or 0.
                return backingMap2 != null ? backingMap2.entrySet().iterator() : new BackingIterator(backingMap, (byte) 1);
            default:
                Map backingMap3 = backingMap.delegate();
                return backingMap3 != null ? backingMap3.keySet().iterator() : new BackingIterator(backingMap, (byte) 0);
        }
    }

    @Override
    public final boolean remove(Object element) {
        boolean removed;
        byte kind = this.kind;
        HashBacking backingMap = this.backingMap;

        switch (kind) {
            case 0:
                Map backingMap2 = backingMap.delegate();
                if (backingMap2 != null) {
                    removed = backingMap2.entrySet().remove(element);
                } else if (element instanceof Map.Entry) {
                    Map.Entry p = (Map.Entry) element;
                    // An unallocated map holds nothing, so nothing is removed; otherwise the table
                    // and the three arrays must exist, which requireNonNull enforces.
                    if (!backingMap.isUnallocated()) {
                        int mask = backingMap.hashMask();
                        Object key = p.getKey();
                        Object value = p.getValue();
                        Object table = backingMap.table;
                        Objects.requireNonNull(table);
                        int[] array1 = backingMap.entries;
                        Objects.requireNonNull(array1);
                        Object[] array2 = backingMap.keys;
                        Objects.requireNonNull(array2);
                        Object[] array3 = backingMap.values;
                        Objects.requireNonNull(array3);

                        // Key and value are both passed to removeFromTable; -1 means no entry
                        // matched and the map is left unchanged.
                        int index = HashUtils.removeFromTable(key, value, mask, table, array1, array2, array3);

                        if (index != -1) {
                            // On a match the entry slot is freed, count drops by one and modCount
                            // grows by 32, keeping size and the change counter in step.
                            backingMap.removeEntry(index, mask);
                            --backingMap.count;
                            backingMap.modCount += 32;
                            removed = true;
                        } else {
                            removed = false;
                        }
                    } else {
                        removed = false;
                    }
                } else {
                    removed = false;
                }

                return removed;
            default:
                Map backingMap3 = backingMap.delegate();
                if (backingMap3 != null) {
                    removed = backingMap3.keySet().remove(element);
                } else {
                    // removeKey returns the ABSENT sentinel for a missing key, so a key mapped to
                    // null still counts as removed.
                    Object obj = backingMap.removeKey(element);
                    removed = obj != HashBacking.ABSENT;
                }

                return removed;
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;

        int size1;
        switch (kind) {
            case 0:
                // Both views report the map's size, one element per entry.
                size1 = this.backingMap.size();
                break;
            default:
                size1 = this.backingMap.size();
                break;
        }

        return size1;
    }
}
