/* Stand-in for Compose foundation-layout's ColumnKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnMeasurePolicy columnMeasurePolicy(SpacedAligned arrangement, BoxAlignment alignment, mq1 composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
