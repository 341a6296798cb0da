/* Stand-in for an R8-merged facade under the descriptive name TvGuideScreens uses; spacer is Compose foundation-layout's Spacer (ry2.a), coerceInt and coerceLong kotlin's coerceIn. */
package unnamed;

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

    public static void spacer(mq1 composer, ia3 modifier) {
        ry2.a(composer, modifier);
    }
}
