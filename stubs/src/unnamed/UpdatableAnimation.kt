/* Stand-ins under obfuscated names for what ZeroAnimation (Compose foundation's UpdatableAnimationState) reaches: AnimationSpec<Float> (e45) and its vectorized form, AnimationVector1D, Float's VectorConverter (FloatVectorConverter), the failed check (i72), MotionDurationScale and its Key, the context's frame clock (FrameClock.monotonicFrameClock, handing on to Compose runtime's MonotonicFrameClock) and the two frame steps (v9, l44). */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import androidx.compose.runtime.MonotonicFrameClock

/** AnimationSpec<Float>; a vectorizes it with a converter. */
fun interface e45 {
    fun a(converter: Any?): VectorizedFloatSpec
}

/** VectorizedAnimationSpec over one float: where a value starting at initialValue with initialVelocity is, and how fast it moves, playTimeNanos later. */
interface VectorizedFloatSpec {
    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/** AnimationVector1D. */
class AnimationVector1D(@JvmField var value: Float)

/** Float.VectorConverter; p is convertFromVector. */
object FloatVectorConverter {
    @JvmField
    val p: (Any?) -> Any? = { (it as AnimationVector1D).value }
}

object i72 {
    /** A failed check: IllegalStateException with the message. */
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}

/** MotionDurationScale: its scaleFactor. */
interface MotionDurationScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*> get() = Key

    /** MotionDurationScale.Key. */
    companion object Key : CoroutineContext.Key<MotionDurationScale>
}

/** The context's MonotonicFrameClock: withFrameNanos. */
class FrameClock(private val clock: MonotonicFrameClock) {
    suspend fun withFrameNanos(onFrame: (Long) -> Any?): Any? = clock.withFrameNanos(onFrame)

    companion object {
        /** The context's monotonicFrameClock; none there is an IllegalStateException. */
        @JvmStatic
        fun monotonicFrameClock(context: CoroutineContext): FrameClock =
            FrameClock(context[MonotonicFrameClock] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext."))
    }
}

/** One frame of animateToZero: the value moves toward zero by the spec for the frame's time, scaled by the duration scale, and the change is handed to anim. */
class v9(private val state: ZeroAnimation, private val durationScale: Float, private val anim: (Float) -> Unit) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (state.lastFrameTimeNanos == Long.MIN_VALUE) state.lastFrameTimeNanos = frameTimeNanos
        val playTime = ((frameTimeNanos - state.lastFrameTimeNanos) / durationScale.toDouble()).roundToLong()
        val spec = state.valueState
        val old = state.value.value
        val new = if (durationScale == 0f) 0f else spec.getValueFromNanos(playTime, old, 0f, state.velocity)
        state.velocity = if (durationScale == 0f) 0f else spec.getVelocityFromNanos(playTime, old, 0f, state.velocity)
        state.lastFrameTimeNanos = frameTimeNanos
        state.value = AnimationVector1D(new)
        anim(old - new)
    }
}

/** The last frame of animateToZero (kind 12): whatever value is left goes to anim at once. */
class l44(private val state: ZeroAnimation, private val anim: (Float) -> Unit, private val kind: Byte) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val rest = state.value.value
        state.value = AnimationVector1D(0f)
        state.velocity = 0f
        anim(rest)
    }
}
