package unnamed;

/** A track to choose: its group among the player's tracks, its index there and its label. */
public final class TrackOption {
    public final int group;
    public final int trackIndex;
    public final String label;
    public final boolean unsupported;

    public TrackOption(int group, int trackIndex, String label, boolean unsupported) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
        this.unsupported = unsupported;
    }
}
