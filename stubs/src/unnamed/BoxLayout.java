/* Stand-in for Compose foundation-layout's BoxKt under the descriptive name TvGuideScreens uses: boxMeasurePolicy is gu.c, box an empty Box. */
package unnamed;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static BoxMeasurePolicy boxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return gu.c(alignment, propagateMinConstraints);
    }

    /** Box(modifier) with no content. */
    public static void box(Modifier modifier, mq1 composer, int changed) {
        ComposeUi.layout(gu.c(jx.p, false), modifier, null, composer);
    }
}
