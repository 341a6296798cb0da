/* Stand-in for Compose foundation-layout's BoxKt under the descriptive name TvGuideScreens uses: boxMeasurePolicy is the box measure policy, box an empty Box. */
package unnamed;

public final class BoxLayout {
    private BoxLayout() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static BoxMeasurePolicy boxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment);
    }

    /** Box(modifier) with no content. */
    public static void box(Modifier modifier, mq1 composer, int changed) {
        ComposeUi.layout(boxMeasurePolicy(ComposeConstants.topStart, false), modifier, null, composer);
    }
}
