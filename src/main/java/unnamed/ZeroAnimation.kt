/*
 * Steps a value toward zero frame by frame on the coroutine's frame clock, one run at a time. The
 * loop ends when velocity drops below 0.01 or the duration scale is 0. A final frame then settles
 * any remainder, and finally resets the fields for the next run.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimation(spec: e45) {

    var lastFrameTimeNanos = Long.MIN_VALUE
    var value = ZERO_VALUE
    var velocity = 0f
    var isAnimating = false
    val valueState = spec.a(FloatVectorConverter)

    suspend fun animateToZero(anim: (Float) -> Unit, animator: () -> Unit) {
        if (isAnimating) {
            i72.c("animateToZero called while previous animation is running")
        }
        // The duration scale comes from the context and defaults to 1 when absent. A scale of 0
        // limits the loop to a single frame.
        val initialTime = (coroutineContext[MotionDurationScale.Key] as MotionDurationScale?)?.scaleFactor ?: 1f

        isAnimating = true
        try {
            while (true) {
                // Stop stepping once the remainder is below the visibility threshold
                if (abs(velocity) < 0.01f) {
                    break
                }
                FrameClock.monotonicFrameClock(coroutineContext).withFrameNanos(v9(this, initialTime, anim))
                animator()
                if (initialTime == 0f) {
                    break
                }
            }

            // Snap whatever is left in one last frame
            if (abs(velocity) != 0f) {
                FrameClock.monotonicFrameClock(coroutineContext).withFrameNanos(l44(this, anim, 12.toByte()))
                animator()
            }
        } finally {
            // This also runs on cancellation, so isAnimating is cleared after an aborted run too.
            lastFrameTimeNanos = Long.MIN_VALUE
            value = ZERO_VALUE
            isAnimating = false
        }
    }

    companion object {
        val ZERO_VALUE = AnimationVector1D(0f)
    }
}
