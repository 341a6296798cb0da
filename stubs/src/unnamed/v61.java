/* Stand-in for kotlin's IndexingIterator under its obfuscated name: o is the iterator it counts over; next() gives a j62. */
package unnamed;

import java.util.Iterator;

public final class v61 implements Iterator<Object> {
    public final Iterator<?> o;
    private int index;

    v61(Iterator<?> iterator) {
        this.o = iterator;
    }

    @Override
    public boolean hasNext() {
        return o.hasNext();
    }

    @Override
    public Object next() {
        return new j62(index++, o.next());
    }
}
