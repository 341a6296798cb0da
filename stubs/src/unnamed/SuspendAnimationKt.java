/* Stand-in for Compose animation-core's SuspendAnimationKt: AnimationState.animate. */
package unnamed;

public final class SuspendAnimationKt {
    private SuspendAnimationKt() {
    }

    /** state.animate(animation, startTimeNanos, block), from a state machine. */
    public static Object animate(pe state, qq0 animation, long startTimeNanos, yv block, kotlin.coroutines.Continuation continuation) {
        return SuspendLambdaPartsKt.animate(state, animation, startTimeNanos, block, continuation);
    }
}
