/* Stand-in for Guava's Maps.valueIterator: the values of an entry iterator, removal handed on. */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator implements Iterator {
    private final Iterator entries;

    public EntryValueIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
