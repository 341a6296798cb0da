package unnamed;

public abstract class AbstractSlot {

    public final int index;

    public final MediaTrackGroup table;

    public final int slot;

    public final Format cell;

    /**
     * cell is read from table.formats once here, so later writes to table.formats[slot] do not show in it. A
     * slot outside table.formats throws.
     */
    public AbstractSlot(int index, MediaTrackGroup table, int slot) {
        this.index = index;
        this.table = table;
        this.slot = slot;
        this.cell = table.formats[slot];
    }

    public abstract int count();

    public boolean matches(AbstractSlot other) {
        // the argument is required to be a TextTrackInfo
        TextTrackInfo checked = (TextTrackInfo) other;
        return false;
    }
}
