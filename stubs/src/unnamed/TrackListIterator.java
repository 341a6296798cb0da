/* Stand-in for Guava's empty UnmodifiableListIterator. */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A plain Iterator here, unlike Guava's, which is a ListIterator.
 */
public final class TrackListIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
