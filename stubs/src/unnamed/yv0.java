/* Stand-in for media3's DefaultTrackSelector.Parameters under its obfuscated name: the player's track parameters with the video limits (a max width, b max height, c max frame rate, d max bitrate), i preferred MIME types, k preferred languages, j preferred role flags, x exceed video constraints if necessary, y allow non-seamless adaptiveness, C exceed renderer capabilities if necessary; media3's defaults. */
package unnamed;

public final class yv0 extends TrackParams {
    public int a = Integer.MAX_VALUE;
    public int b = Integer.MAX_VALUE;
    public float c = Integer.MAX_VALUE;
    public int d = Integer.MAX_VALUE;
    public ArrayTrackList i = ArrayTrackList.EMPTY;
    public ArrayTrackList k = ArrayTrackList.EMPTY;
    public int j;
    public boolean x = true;
    public boolean y;
    public boolean C = true;

    public yv0(TrackParams params) {
        super(params.disabledTrackTypes, params.overrides);
    }
}
