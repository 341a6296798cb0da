/* Stand-in for Compose foundation-layout's PaddingKt (and focusRequester) under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class PaddingModifiers {
    private PaddingModifiers() {
    }

    /** modifier.padding(horizontal, vertical). */
    public static UiModifier padding(Modifier modifier, float horizontal, float vertical) {
        return ComposeModifier.then(modifier, ComposeModifier.PADDING, 0f, 0f, new float[] {horizontal, vertical, horizontal, vertical});
    }

    /** modifier.padding(all). */
    public static UiModifier padding(Modifier modifier, float all) {
        return padding(modifier, all, all);
    }

    /** padding$default(modifier, horizontal, vertical, mask): bit 0 leaves horizontal 0, bit 1 vertical. */
    public static UiModifier paddingWithDefaults(Modifier modifier, float horizontal, float vertical, int mask) {
        return padding(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** modifier.focusRequester(requester). */
    public static UiModifier focusRequester(Modifier modifier, FocusRequester requester) {
        return (UiModifier) ModifierExtensions.then(modifier, new FocusRequesterElement(requester));
    }
}
