/* Stand-in for media3's DefaultTrackSelector.TrackInfo members, over AbstractSlot (the fragment of that class): the format, the selection eligibility and isCompatibleForAdaptationWith. */
package unnamed;

public abstract class TrackInfo extends AbstractSlot {
    public final Format format;

    protected TrackInfo(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex) {
        super(rendererIndex, trackGroup, trackIndex);
        this.format = cell;
    }

    public abstract int getSelectionEligibility();

    public abstract boolean isCompatibleForAdaptationWith(TrackInfo other);

    @Override
    public int count() {
        return getSelectionEligibility();
    }
}
