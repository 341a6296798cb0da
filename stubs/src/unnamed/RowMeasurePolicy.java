/* Stand-in for Compose foundation-layout's RowMeasurePolicy under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class RowMeasurePolicy extends rn4 {
    RowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        super(arrangement, alignment);
    }
}
