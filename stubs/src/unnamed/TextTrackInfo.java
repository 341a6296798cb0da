/* Stand-in for media3's DefaultTrackSelector.TextTrackInfo, a TrackInfo subclass whose adaptation check is false (the kind AbstractSlot.matches casts to). */
package unnamed;

public abstract class TextTrackInfo extends AbstractSlot {
    protected TextTrackInfo(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex) {
        super(rendererIndex, trackGroup, trackIndex);
    }
}
