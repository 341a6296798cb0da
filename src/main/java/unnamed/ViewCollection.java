/*
 * Presents the values of a backing map as a Collection, with kind picking the backing type. Size,
 * iteration, membership and clear go straight to the backing; add is not overridden, so
 * AbstractCollection rejects it. For kind 2 the bulk removals first try AbstractCollection's
 * iterator-based versions and, if the iterator's remove throws UnsupportedOperationException, fall
 * back to removing keys through the map.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

// kind 0: values of a multi-value map, 1: values of a compact map, 2: values of an AbstractMap.
public final class ViewCollection extends AbstractCollection {
    public final byte kind;
    public final Object source;

    @Override
    public final boolean isEmpty() {
        // Only kind 2 asks the map; other kinds use AbstractCollection, which tests size() == 0.
        switch (this.kind) {
            case 2:
                return ((AbstractMap) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final int size() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Kind 0 reads the map's totalSize field instead of counting values.
                return ((MultiValueMap) obj).totalSize;
            case 1:
                return ((HashBacking) obj).size();
            default:
                return ((AbstractMap) obj).size();
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                return new MultiValueIterator((MultiValueMap) obj);
            case 1:
                HashBacking compactMap = (HashBacking) obj;
                // Kind 1 iterates the delegate map's values when one exists, else a
                // BackingIterator of kind 2 over the compact storage.
                Map delegate = compactMap.delegate();
                return delegate != null ? delegate.values().iterator() : new BackingIterator(compactMap, (byte) 2);
            default:
                // Kind 2 iterates by way of the map's entry set.
                return new EntryValueIterator(((AbstractMap) obj).entrySet().iterator());
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        Object obj2 = this.source;
        switch (b) {
            case 0:
                // Kind 0 scans each per-key collection and stops at the first that contains obj,
                // so cost grows with the number of keys.
                Iterator it = ((MultiValueMap) obj2).asMap().values().iterator();
                while (it.hasNext()) {
                    if (((Collection) it.next()).contains(obj)) {
                        return true;
                    }
                }
                return false;
            case 2:
                return ((AbstractMap) obj2).containsValue(obj);
            default:
                // Kind 1 uses AbstractCollection.contains, a linear scan through iterator().
                return super.contains(obj);
        }
    }

    @Override
    public final void clear() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                ((MultiValueMap) obj).clear();
                break;
            case 1:
                ((HashBacking) obj).clear();
                break;
            default:
                ((AbstractMap) obj).clear();
                break;
        }
    }

    /**
     * The kind must match the runtime type of the passed object, or the casts in each method throw
     * ClassCastException.
     */
    public ViewCollection(Serializable serializable, byte b) {
        this.kind = b;
        this.source = serializable;
    }

    /**
     * Convenience form fixed to kind 2 for any AbstractMap.
     */
    public ViewCollection(AbstractMap obj) {
        super();
        this.kind = (byte) 2;
        this.source = obj;
    }

    @Override
    public final boolean remove(final Object obj) {
        switch (this.kind) {
            case 2:
                AbstractMap abstractMap = (AbstractMap) this.source;
                try {
                    // AbstractCollection.remove finds obj through iterator() and calls the
                    // iterator's remove; if that throws UnsupportedOperationException, the loop
                    // below removes by key.
                    return super.remove(obj);
                } catch (UnsupportedOperationException ignored) {
                    // Only the first entry whose value equals obj, nulls included, is removed;
                    // with values {a:1, b:1}, remove(1) drops just one of them.
                    for (final Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (Intrinsics.areEqual(obj, entry.getValue())) {
                            abstractMap.remove(entry.getKey());
                            return true;
                        }
                    }

                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 2:
                AbstractMap abstractMap = (AbstractMap) this.source;
                try {
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException ignored) {
                    // Gathers every key whose value is in collection, then removes those keys in
                    // one keySet call, whose result is returned.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }

                    return abstractMap.keySet().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 2:
                AbstractMap abstractMap = (AbstractMap) this.source;
                try {
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException ignored) {
                    // Same key gathering as removeAll, but keySet keeps only those keys, so
                    // entries with values outside collection are dropped.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }

                    return abstractMap.keySet().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }
}
