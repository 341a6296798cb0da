/* Stand-in for Compose foundation's background, focusable and clickable modifiers under the descriptive name TvGuideScreens uses. */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    /** modifier.background(color, shape). */
    public static UiModifier background(Modifier modifier, long color, OutlineShape shape) {
        return ComposeModifier.then(modifier, ComposeModifier.BACKGROUND, 0f, 0f, color);
    }

    /** modifier.then(element). */
    static Modifier then(Modifier modifier, ModifierNodeElementBase element) {
        return (modifier == null ? ModifierCompanion.instance : modifier).then(element);
    }

    /** focusable$default(modifier, enabled, interactionSource, mask). */
    public static UiModifier focusable(Modifier modifier, Object interactionSource, int mask) {
        return ComposeModifier.then(modifier, ComposeModifier.FOCUSABLE, 0f, 0f, null);
    }

    /** combinedClickable(onLongClick, onClick): focusable, clicked by D-pad centre or Enter; onLongClick may be null. */
    public static UiModifier clickable(Modifier modifier, Function0 onClick, Function0 onLongClick) {
        return ComposeModifier.then(modifier, ComposeModifier.CLICKABLE, 0f, 0f, new Object[] {onClick, onLongClick});
    }

    public static UiModifier onFocusChanged(Modifier modifier, Function1 onFocusChanged) {
        return ComposeModifier.then(modifier, ComposeModifier.FOCUS_CHANGED, 0f, 0f, onFocusChanged);
    }
}
