/* Stand-in for Compose UI's TextUnit pack(unitType, value) under its obfuscated name, and Compose animation's AnimationState.animate (a). */
package unnamed;

public final class e43 {
    private e43() {
    }

    /** state.animate(animation, startTimeNanos, block), from a state machine. */
    public static Object a(pe state, qq0 animation, long startTimeNanos, yv block, kotlin.coroutines.Continuation continuation) {
        return SuspendLambdaPartsKt.animate(state, animation, startTimeNanos, block, continuation);
    }

    public static long u(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
