/*
 * Single-format video track groups are scored by VideoTrackSupport against 1280 by 720 limits, and
 * the checks cover eligibility, ranking and whether two tracks can adapt together. Further checks
 * cover the fields a segment entry keeps, how NalUnitWriter grows its buffer and how ByteArrayKey
 * compares array contents.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The media3 group's example: video tracks scored against the limits and ordered, an HLS segment, a start-code buffer and a crypto key. */
class Media3TracksTest {
    /**
     * Each call builds a fresh group that holds exactly one Format with the given size, frame
     * rate, bitrate and mime type.
     */
    private fun video(width: Int, height: Int, frameRate: Float, bitrate: Int, mime: String) =
        MediaTrackGroup(2, arrayOf<String?>(null), arrayOf(Format().also { it.width = width; it.height = height; it.frameRate = frameRate; it.bitrate = bitrate; it.sampleMimeType = mime }))

    @Test
    fun videoTracksAreScoredAgainstLimits() {
        val limits = TrackSelectorParameters(TrackParams.DEFAULT).also { it.maxVideoWidth = 1280; it.maxVideoHeight = 720 }
        val handled = 4 or 16 or 64 or 128
        val hd = VideoTrackSupport(0, video(1920, 1080, 25f, 6_000_000, "video/hevc"), 0, limits, handled, null, 0, true)
        val sd = VideoTrackSupport(0, video(1280, 720, 25f, 2_000_000, "video/avc"), 0, limits, handled, null, 0, true)
        // At 1920 by 1080 the track exceeds both limits and gets eligibility 1, while 1280 by 720
        // meets them exactly and gets 2.
        assertFalse(hd.isWithinMaxLimits)
        assertEquals(1, hd.getSelectionEligibility())
        assertTrue(sd.isWithinMaxLimits)
        assertEquals(2, sd.getSelectionEligibility())
        assertEquals(3, hd.codecRank.toInt())
        // The pixel count is width times height: 1920 × 1080 = 2,073,600.
        assertEquals(1_920 * 1_080, hd.pixelCount)
        // A positive result ranks the 1280 by 720 track above the 1920 by 1080 one.
        assertTrue(VideoTrackSupport.compareTracks(sd, hd) > 0)
        assertFalse(sd.isCompatibleForAdaptationWith(hd))

        // Once the limits may no longer be exceeded, the oversized track becomes ineligible (0),
        // and a small track passed zero support flags is ineligible too.
        limits.exceedVideoConstraintsIfNecessary = false
        assertEquals(0, VideoTrackSupport(0, video(1920, 1080, 25f, 6_000_000, "video/hevc"), 0, limits, handled, null, 0, true).getSelectionEligibility())
        assertEquals(0, VideoTrackSupport(0, video(640, 360, 25f, 500_000, "video/avc"), 0, limits, 0, null, 0, true).getSelectionEligibility())

        val segment = ProgramEntry("seg1.ts", null, "News", 6_000_000, 0, 0, null, null, null, 0, -1, false, emptyList<Any>())
        // The entry keeps its url and duration exactly as given, and it has no children because
        // the list passed in is empty.
        assertEquals("seg1.ts", segment.url)
        assertEquals(6_000_000, segment.durationUs)
        assertEquals(0, segment.children.size)

        val buffer = NalUnitWriter().also { it.buffer = ByteArray(4); it.enabled = true }
        buffer.write(byteArrayOf(0, 0, 1, 9, 5, 6), 0, 6)
        // Writing six bytes into a four-byte buffer grows it to twice the length needed, 6 × 2 =
        // 12, while size counts only the six bytes written.
        assertEquals(6, buffer.size)
        assertEquals(12, buffer.buffer.size)
        // Keys with equal fields and equal array contents are equal even though the arrays are
        // distinct objects, and changing one array byte breaks that equality.
        assertEquals(ByteArrayKey(1, 0, 16, byteArrayOf(1, 2)), ByteArrayKey(1, 0, 16, byteArrayOf(1, 2)))
        assertFalse(ByteArrayKey(1, 0, 16, byteArrayOf(1, 2)) == ByteArrayKey(1, 0, 16, byteArrayOf(1, 3)))
    }
}
