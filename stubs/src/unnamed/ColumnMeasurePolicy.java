/* Stand-in for Compose foundation-layout's ColumnMeasurePolicy under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ColumnMeasurePolicy extends jb0 {
    ColumnMeasurePolicy(yh arrangement, BoxAlignment alignment) {
        super(arrangement, alignment);
    }
}
