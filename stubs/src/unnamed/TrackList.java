/* Stand-in for Guava's ImmutableList as the player code uses it: of(item), copyOf (p), the empty list and the empty iterator. */
package unnamed;

import java.util.AbstractList;

public abstract class TrackList extends AbstractList {
    public static final TrackListIterator EMPTY_ITERATOR = new TrackListIterator();

    /** copyOf(list). */
    public static ArrayTrackList p(java.util.List list) {
        return new ArrayTrackList(list.toArray());
    }

    public static ArrayTrackList of(Object item) {
        return new ArrayTrackList(new Object[]{item});
    }
}
