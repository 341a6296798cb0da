/* Stand-in for media3's DefaultTrackSelector.Parameters: the player's track parameters with the video limits, preferred MIME types, languages and role flags, and the exceed and adaptiveness switches; media3's defaults. */
package unnamed;

public final class TrackSelectorParameters extends TrackParams {
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public float maxVideoFrameRate = Integer.MAX_VALUE;
    public int maxVideoBitrate = Integer.MAX_VALUE;
    public ArrayTrackList preferredVideoMimeTypes = ArrayTrackList.EMPTY;
    public ArrayTrackList preferredVideoLanguages = ArrayTrackList.EMPTY;
    public int preferredVideoRoleFlags;
    public boolean exceedVideoConstraintsIfNecessary = true;
    public boolean allowVideoNonSeamlessAdaptiveness;
    public boolean exceedRendererCapabilitiesIfNecessary = true;

    public TrackSelectorParameters(TrackParams params) {
        super(params.disabledTrackTypes, params.overrides);
    }
}
