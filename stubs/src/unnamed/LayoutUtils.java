/* Stand-in for an R8-merged facade under the descriptive name TvGuideScreens uses; spacer is Compose foundation-layout's Spacer, coerceInt and coerceLong kotlin's coerceIn. */
package unnamed;

import android.view.View;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** value.coerceIn(min, max). */
    public static int coerceInt(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static long coerceLong(long value, long min, long max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** Spacer(modifier): an empty view of the modifier's size. */
    public static void spacer(mq1 composer, Modifier modifier) {
        composer.startReplaceGroup(-72882467);
        Object slot = composer.rememberedValue();
        if (slot == ComposerMarkers.empty) {
            slot = new View(composer.context());
            composer.updateRememberedValue(slot);
        }
        View view = (View) slot;
        ComposeModifier.apply(view, modifier);
        composer.emit(view);
        composer.end(false);
    }
}
