/* Stand-in for Guava's RegularImmutableList: an unmodifiable list over an array, with its size as a field. */
package unnamed;

public final class ArrayTrackList extends TrackList {
    public static final ArrayTrackList EMPTY = new ArrayTrackList(new Object[0]);

    public final int size;
    private final Object[] items;

    public ArrayTrackList(Object[] items) {
        this.items = items;
        this.size = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
