/* Stand-in for Guava's ImmutableList as the player code uses it: of(item), the empty list and the empty iterator. */
package unnamed;

import java.util.AbstractList;

public abstract class TrackList extends AbstractList {
    public static final TrackListIterator EMPTY_ITERATOR = new TrackListIterator();

    public static ArrayTrackList of(Object item) {
        return new ArrayTrackList(new Object[]{item});
    }
}
