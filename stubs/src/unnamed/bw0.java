/* Stand-in for media3's DefaultTrackSelector.TrackInfo members under their obfuscated names, over AbstractSlot (the fragment of that class): q the format, a the selection eligibility, b isCompatibleForAdaptationWith. */
package unnamed;

public abstract class bw0 extends AbstractSlot {
    public final cn1 q;

    protected bw0(int rendererIndex, MediaTrackGroup trackGroup, int trackIndex) {
        super(rendererIndex, trackGroup, trackIndex);
        this.q = cell;
    }

    public abstract int a();

    public abstract boolean b(bw0 other);

    @Override
    public int count() {
        return a();
    }
}
