/* Stand-in for Compose animation-core's AnimationStateKt: AnimationState(initialValue, initialVelocity). */
package unnamed;

public final class AnimationStateKt {
    private AnimationStateKt() {
    }

    /** AnimationState(initialValue = 0f, initialVelocity), the other arguments defaulted. */
    public static pe AnimationState(float initialVelocity, int defaults) {
        return new pe(0f, initialVelocity);
    }
}
