/* Stand-in for Compose foundation-layout's RowKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy rowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, mq1 composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
