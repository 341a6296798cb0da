/*
 * Entry extending SegmentBase with a title and a list of children stored through TrackList.p.
 */
package unnamed;

import java.util.List;

public final class ProgramEntry extends SegmentBase {
    public final String title;

    public final TrackList children;

    public ProgramEntry(String id, ProgramEntry parent, String title, long durationUs, int ratingId, long startPositionUs, DrmInitData metadata, String convertedStreamSeekMap, String convertedSampleQueue, long maxRemoteTextEntryRetainedProtos, long firstSampleTimeUs, boolean seeksWithinClip, List children) {
        super(id, parent, durationUs, ratingId, startPositionUs, metadata, convertedStreamSeekMap, convertedSampleQueue, maxRemoteTextEntryRetainedProtos, firstSampleTimeUs, seeksWithinClip);
        this.title = title;
        this.children = TrackList.p(children);
    }

    public ProgramEntry(String id, long playlistDurationUs, long firstSampleTimeUs, String convertedStreamSeekMap, String convertedSampleQueue) {
        // Short form with no parent, an empty title, zero duration, ratingId -1, a start position
        // one above Long.MIN_VALUE, no metadata, seeksWithinClip false and an empty child list;
        // playlistDurationUs is passed as maxRemoteTextEntryRetainedProtos.
        this(id, null, "", 0, -1, -9223372036854775807L, null, convertedStreamSeekMap, convertedSampleQueue, playlistDurationUs, firstSampleTimeUs, false, ArrayTrackList.EMPTY);
    }
}
