/* Stand-ins for Compose foundation's drag tracking under the names ActionSwitch uses: the drag's pointer samples and x/y VelocityTracker1D pair, the orientation mapper, and kotlin's Ref holders. */
package unnamed

import kotlin.math.abs

/** A pointer sample: its uptime and packed position (x high, y low). */
class PointerSample(@JvmField val time: Long, @JvmField val position: Long) {
    /** The later sample, moved by this one's position: the drag so far. */
    fun combine(other: PointerSample): PointerSample =
        PointerSample(other.time, Sizes.pack(Sizes.x(position) + Sizes.x(other.position), Sizes.y(position) + Sizes.y(other.position)))
}

/** VelocityTracker1D: the data points it is given, the last 20 kept. */
class VelocityAxis {
    private val points = ArrayDeque<Pair<Long, Float>>()

    fun addPoint(value: Float, time: Long) {
        if (points.size == 20) points.removeFirst()
        points.addLast(time to value)
    }
}

/** The x and y velocity trackers. */
class VelocityPair(@JvmField val first: VelocityAxis, @JvmField val second: VelocityAxis)

/** The drag: its pointer samples and velocity trackers. */
class DragTracker(@JvmField val samples: List<PointerSample>, @JvmField val velocity: VelocityPair) {
    companion object {
        @JvmStatic
        fun latestSample(samples: List<PointerSample>): PointerSample? = samples.lastOrNull()
    }
}

/** Maps an offset to the drag's axis, and reverses it if the layout is reversed. */
class AxisMapper(private val vertical: Boolean, private val reversed: Boolean) {
    fun toAxis(position: Long): Float = if (vertical) Sizes.y(position) else Sizes.x(position)

    fun adjust(value: Float): Float = if (reversed) -value else value
}

/** Whether a float change is too small to count. */
object FloatChecks {
    @JvmStatic
    fun isNegligible(value: Float): Boolean = abs(value) < 0.01f
}

/** Ref.ObjectRef. */
class MutableRef(@JvmField var value: Any?)

/** Ref.FloatRef. */
class FloatHolder(@JvmField var value: Float)

/** Ref.BooleanRef. */
class BooleanHolder(@JvmField var value: Boolean)
