/*
 * Runs a fling as a resumable two-argument suspend block. q() is both the first entry and the
 * resume point, and isSuspended tells the two apart. Velocities of magnitude 1 or less return at
 * once. Larger ones animate from that velocity, and a holder tracks the value that becomes the
 * result. invoke() builds a fresh copy through g() and starts it with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlinx.coroutines.CancellationException

class ScrollFlingEffect(
    val initialValue: Float,
    val config: gt0,
    val onDelta: rr4,
    completion: BaseContinuation?,
) : jb5(2, completion), Function2<Any?, Any?, Any?> {

    lateinit var offsetHolder: pf4
    lateinit var animation: pe
    var isSuspended = false

    override fun q(result: Any?): Any? {
        val floatHolder: pf4
        val anim: pe
        if (isSuspended) {
            anim = animation
            floatHolder = offsetHolder
            try {
                g43.x(result)
                return floatHolder.n
            } catch (e: CancellationException) {
            }
        } else {
            g43.x(result)
            // The check uses the magnitude, so -0.8 and 0.8 come back unchanged, while 1.5 or -1.5
            // animate.
            if (!(abs(initialValue) > 1f)) {
                return initialValue
            }
            floatHolder = pf4()
            floatHolder.n = initialValue
            val zeroHolder = pf4()

            anim = AnimationStateKt.AnimationState(initialValue, 28)
            try {
                val velocityDepHolder = yv(zeroHolder, onDelta, floatHolder, config, 4.toByte())
                // These are stored before animate is called, because a resumed call re-enters q()
                // and reads them from the fields.
                offsetHolder = floatHolder
                animation = anim
                isSuspended = true
                val outcome = SuspendAnimationKt.animate(
                    anim,
                    qq0(
                        config.a,
                        FloatVectorConverter,
                        anim.o.value,
                        anim.p
                    ),
                    Long.MIN_VALUE,
                    velocityDepHolder,
                    this
                )
                // Passing COROUTINE_SUSPENDED up makes the caller wait. The later resume enters
                // the isSuspended branch.
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return floatHolder.n
            } catch (e: CancellationException) {
            }
        }
        // A cancelled fling reports the velocity the animation had reached
        floatHolder.n = ((anim.n.p as (Any?) -> Any?)(anim.p) as Number).toFloat()
        return floatHolder.n
    }

    override fun g(completion: BaseContinuation, value: Any?): BaseContinuation {
        return ScrollFlingEffect(initialValue, config, onDelta, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (g(completion as BaseContinuation, scope) as ScrollFlingEffect).q(Unit)
    }
}
