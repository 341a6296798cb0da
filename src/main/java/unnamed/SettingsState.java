/*
 * Keeps plain mutable fields, two flags, and two snapshot states starting at 4 and
 * Colors.Unspecified; the constructor only forwards source to p2.
 */
package unnamed;

public final class SettingsState extends p2 {

    public int index;
    public int itemCount;
    public final SnapshotMutableStateImpl sizeState = new SnapshotMutableStateImpl(4);
    public boolean active;
    public boolean visible;
    public final SnapshotMutableStateImpl colorState = new SnapshotMutableStateImpl(Colors.Unspecified);

    public SettingsState(rk5 source) {
        super(source);
    }
}
