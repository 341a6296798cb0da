/* Stand-in for Compose foundation's background, focusable and clickable modifiers under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    /** modifier.background(color, shape). */
    public static UiModifier background(ia3 modifier, long color, OutlineShape shape) {
        return ComposeModifier.then(modifier, ComposeModifier.BACKGROUND, 0f, 0f, color);
    }

    /** modifier.then(element). */
    static ia3 then(ia3 modifier, ma3 element) {
        return (modifier == null ? fa3.b : modifier).c(element);
    }

    /** focusable$default(modifier, enabled, interactionSource, mask). */
    public static UiModifier focusable(ia3 modifier, Object interactionSource, int mask) {
        return ComposeModifier.then(modifier, ComposeModifier.FOCUSABLE, 0f, 0f, null);
    }

    /** combinedClickable(onLongClick, onClick): focusable, clicked by D-pad centre or Enter; onLongClick may be null. */
    public static UiModifier clickable(ia3 modifier, Action0 onClick, Action0 onLongClick) {
        return ComposeModifier.then(modifier, ComposeModifier.CLICKABLE, 0f, 0f, new Object[] {onClick, onLongClick});
    }

    public static UiModifier onFocusChanged(ia3 modifier, Action1 onFocusChanged) {
        return ComposeModifier.then(modifier, ComposeModifier.FOCUS_CHANGED, 0f, 0f, onFocusChanged);
    }
}
