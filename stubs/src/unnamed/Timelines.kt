/* Stand-ins for media3's playlist and timeline pieces (Timeline, PlaylistTimeline, PlaybackInfo, ShuffleOrder, MediaSourceHolder, Util's time helpers) under the names the controller uses. */
package unnamed

import java.util.Random

/** C.TIME_UNSET. */
const val TIME_UNSET = -9223372036854775807L

/** Util.msToUs / usToMs, keeping TIME_UNSET. */
object TimeUtil {
    @JvmStatic
    fun msToUs(ms: Long): Long = if (ms == TIME_UNSET) ms else ms * 1000

    @JvmStatic
    fun usToMs(us: Long): Long = if (us == TIME_UNSET) us else us / 1000
}

/** Timeline.Window. */
class TimelineWindow {
    @JvmField
    var uid: Any? = null

    @JvmField
    var defaultPositionUs = 0L
}

/** Timeline.Period. */
class TimelinePeriod {
    @JvmField
    var uid: Any? = null

    @JvmField
    var windowIndex = 0
}

/** Timeline: one period per window, each known by its uid. */
abstract class MediaTimeline(@JvmField val windowCount: Int) {
    abstract fun uidOf(windowIndex: Int): Any

    fun isEmpty(): Boolean = windowCount == 0

    /** getIndexOfPeriod: -1 when the period is not in this timeline. */
    fun periodIndexOf(uid: Any?): Int = (0 until windowCount).firstOrNull { uidOf(it) == uid } ?: -1

    /** getWindow: live windows start at their default position, 0. */
    fun fillWindow(windowIndex: Int, window: TimelineWindow, @Suppress("UNUSED_PARAMETER") projectionUs: Long): TimelineWindow {
        window.uid = uidOf(windowIndex)
        window.defaultPositionUs = 0L
        return window
    }

    /** getPeriodPositionUs: the window's period and the position in it (the default one for TIME_UNSET). */
    fun periodPosition(window: TimelineWindow, period: TimelinePeriod, windowIndex: Int, positionUs: Long): android.util.Pair<Any, Long> {
        fillWindow(windowIndex, window, 0L)
        period.uid = window.uid
        period.windowIndex = windowIndex
        return android.util.Pair(window.uid!!, if (positionUs == TIME_UNSET) window.defaultPositionUs else positionUs)
    }

    companion object {
        @JvmField
        val EMPTY: MediaTimeline = CombinedTimeline(emptyList<Any>(), RandomShuffleOrder(Random()))
    }
}

/** PlaylistTimeline: a window per playlist entry, in playlist order. */
class CombinedTimeline(holders: List<*>, private val shuffleOrder: RandomShuffleOrder) : MediaTimeline(holders.size) {
    private val uids = holders.map { (it as SourceSnapshot).uid }

    override fun uidOf(windowIndex: Int): Any = uids[windowIndex]

    fun firstWindowIndex(shuffleEnabled: Boolean): Int = when {
        isEmpty() -> -1
        shuffleEnabled -> shuffleOrder.order[0]
        else -> 0
    }
}

/** ShuffleOrder.DefaultShuffleOrder: a random order of the playlist's indices. */
class RandomShuffleOrder(@JvmField val order: IntArray, @JvmField val random: Random) {
    constructor(random: Random) : this(IntArray(0), random)

    /** cloneAndInsert(0, size) on the empty order: a random order of 0 until size. */
    fun withSize(size: Int): RandomShuffleOrder {
        val shuffled = IntArray(size) { it }
        for (i in size - 1 downTo 1) {
            val j = random.nextInt(i + 1)
            shuffled[i] = shuffled[j].also { shuffled[j] = shuffled[i] }
        }
        return RandomShuffleOrder(shuffled, random)
    }
}

/** MediaPeriodId: the period's uid; empty timelines share the placeholder. */
class PeriodId(@JvmField val periodUid: Any) {
    companion object {
        @JvmField
        val PLACEHOLDER = PeriodId(Any())
    }
}

/** PlaybackInfo: the player's state, timeline, current period and position. */
class PlaybackSnapshot(
    @JvmField val state: Int,
    @JvmField val timeline: MediaTimeline,
    @JvmField val periodId: PeriodId,
    @JvmField val positionUs: Long,
) {
    companion object {
        @JvmField
        val EMPTY = PlaybackSnapshot(1, MediaTimeline.EMPTY, PeriodId.PLACEHOLDER, 0L)
    }
}

/** MediaSourceList.MediaSourceHolder: a playlist entry's source and its uid. */
class SourceHolder(@JvmField val mediaSource: BaseSource, @Suppress("UNUSED_PARAMETER") useLazyPreparation: Boolean) {
    @JvmField
    val uid = Any()
}

/** MediaSourceHolderSnapshot: the application thread's copy of a playlist entry. */
class SourceSnapshot(@JvmField val uid: Any, @JvmField val mediaSource: BaseSource)

/** ExoPlayerImplInternal.MediaSourceListUpdateMessage: the new playlist for the playback thread. */
class PlaylistUpdate(
    @JvmField val holders: List<*>,
    @JvmField val shuffleOrder: RandomShuffleOrder,
    @JvmField val windowIndex: Int,
    @JvmField val positionUs: Long,
)

/** IllegalSeekPositionException. */
class SeekPositionException : IllegalStateException()
