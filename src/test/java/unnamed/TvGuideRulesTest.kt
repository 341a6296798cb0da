/*
 * Tests the guide's pure rules in TvGuideScreens. The first rule is how a channel's row is cut
 * into segments across the visible window. The second is how moving focus by rows and by time
 * stays within limits and drags the window start along.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class TvGuideRulesTest {
    /**
     * Rounds an epoch time down to a whole half hour of 1_800_000 ms, for example
     * 1_700_000_000_000 to 1_699_999_200_000, so every at(minutes) lands on the half-hour grid.
     */
    private val t = 1_700_000_000_000L / 1_800_000L * 1_800_000L

    private fun at(minutes: Int) = t + minutes * 60_000L

    private fun channel(id: Long, epgId: String?) =
        StreamItem(ChannelRecord("a1", id, id.toInt(), "Channel $id", null, epgId, null, false, 0), id.toInt())

    private fun show(from: Int, to: Int, title: String) = Programme("a1", "e", at(from), at(to), title, null)

    /**
     * A runs 0–60 and overlaps B at 30–90; C starts after a gap, at 120.
     */
    private val cache = ProgramCache().apply { put("e", listOf(show(0, 60, "A"), show(30, 90, "B"), show(120, 150, "C"))) }
    private val window = States.mutableStateOf(ValuePair(at(-30), at(180)))

    @Test
    fun segmentsFillTheWindowTrimOverlapsAndAChannelWithoutGuideGetsOnePlaceholder() {
        // The window runs from -30 to 180. It is cut into a gap before A, A whole, B trimmed to
        // start where A ends at 60, a gap from 90 to 120, C, and a final gap to 180, so the
        // segments tile the window without overlap.
        val segments = TvGuideScreens.buildSegments(cache, window, channel(1, "e")).map { it as GuideSegment }
        assertEquals(
            listOf(-30 to null, 0 to "A", 60 to "B", 90 to null, 120 to "C", 150 to null),
            segments.map { ((it.start - t) / 60_000).toInt() to it.program?.title },
        )
        assertEquals(at(180), segments.last().end)
        // A channel without an epg id gets one empty segment spanning the whole window.
        assertEquals(listOf(GuideSegment(at(-30), at(180), null)), TvGuideScreens.buildSegments(cache, window, channel(2, null)))
    }

    @Test
    fun focusStaysInsideTheRowsAndTheTimeLimitsAndTheWindowFollowsIt() {
        val channels = listOf(channel(1, "e"), channel(2, null), channel(3, null))
        val row = IntState(0)
        val focus = LongState(at(10))
        val windowStart = LongState(at(0))
        // The window end passed in is windowStart plus 9_000_000 ms, that is 150 minutes, so it
        // moves with windowStart.
        fun move(rows: Int, time: Int) = TvGuideScreens.adjustScrollPosition(
            channels, at(-60), at(170), row, cache, window, focus, windowStart, windowStart.get() + 9_000_000L, rows, time,
        )

        // With three channels, row moves are clamped to 0..2.
        move(-1, 0)
        assertEquals(0, row.get())
        move(7, 0)
        assertEquals(2, row.get())
        move(-7, 0)
        assertEquals(0, row.get())

        // Left from A: the gap before it, then half-hour steps down to the earliest time; the window follows.
        move(0, -1)
        assertEquals(at(-30) to at(-30), focus.get() to windowStart.get())
        move(0, -1)
        move(0, -1)
        // From -30, one more half-hour step reaches -60, the earliest time; the next step stays
        // there.
        assertEquals(at(-60) to at(-60), focus.get() to windowStart.get())

        // Right: from programme to programme, past the window's end (it moves on), then up to the latest time.
        focus.set(at(10))
        windowStart.set(at(0))
        // Four steps go to 60, 90, 120 and 150, one segment start each. 150 is the window's end (0
        // + 150 minutes), and the window start is expected to move to 120.
        move(0, 1)
        assertEquals(at(60), focus.get())
        move(0, 1)
        move(0, 1)
        move(0, 1)
        assertEquals(at(150) to at(120), focus.get() to windowStart.get())
        move(0, 1)
        // The latest time caps the last step at 170.
        assertEquals(at(170), focus.get())
    }
}
