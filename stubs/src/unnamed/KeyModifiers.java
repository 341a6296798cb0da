/* Stand-in for Compose UI's KeyInputModifier (onKeyEvent, onPreviewKeyEvent) under the descriptive name TvGuideScreens uses: the handler gets a ComposeKeyEvent and returns whether it consumed the key. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyModifiers {
    private KeyModifiers() {
    }

    /** modifier.onKeyEvent(handler): the key after the focused view inside declined it. */
    public static UiModifier onKeyEvent(Modifier modifier, Function1 handler) {
        return ComposeModifier.then(modifier, ComposeModifier.KEY, 0f, 0f, handler);
    }

    /** modifier.onPreviewKeyEvent(handler): the key before the focused view inside sees it. */
    public static UiModifier onPreviewKeyEvent(Modifier modifier, Function1 handler) {
        return ComposeModifier.then(modifier, ComposeModifier.PREVIEW_KEY, 0f, 0f, handler);
    }
}
