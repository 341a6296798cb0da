/* Stand-in for a media3 DefaultTrackSelector.TrackInfo subclass under its obfuscated name (the kind AbstractSlot.matches casts to). */
package unnamed;

public abstract class vv0 extends AbstractSlot {
    protected vv0(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex) {
        super(rendererIndex, trackGroup, trackIndex);
    }
}
