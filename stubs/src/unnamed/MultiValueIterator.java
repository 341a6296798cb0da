/* Stand-in for Guava's AbstractMapBasedMultimap value iterator: every key's values in turn; remove lowers the total and drops a key left without values. */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class MultiValueIterator implements Iterator {
    private final MultiValueMap map;
    private final Iterator keys;
    private Collection current;
    private Iterator values = Collections.emptyIterator();

    public MultiValueIterator(MultiValueMap map) {
        this.map = map;
        this.keys = map.asMap().values().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext() || values.hasNext();
    }

    @Override
    public Object next() {
        if (!values.hasNext()) {
            current = (Collection) keys.next();
            values = current.iterator();
        }
        return values.next();
    }

    @Override
    public void remove() {
        values.remove();
        map.totalSize--;
        if (current.isEmpty()) {
            keys.remove();
        }
    }
}
