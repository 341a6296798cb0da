/* Stand-in for an R8-merged facade under the descriptive name TvGuideScreens uses; spacer is Compose foundation-layout's Spacer (ry2.a). */
package unnamed;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void spacer(mq1 composer, ia3 modifier) {
        ry2.a(composer, modifier);
    }
}
