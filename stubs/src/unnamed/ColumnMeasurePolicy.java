/* Stand-in for Compose foundation-layout's ColumnMeasurePolicy: a vertical LinearLayout. */
package unnamed;

/**
 * Stores arrangement and gravity; null gets defaults.
 */
public class ColumnMeasurePolicy implements MeasurePolicy {
    final SpacedAligned arrangement;
    final int gravity;

    ColumnMeasurePolicy(SpacedAligned arrangement, BoxAlignment alignment) {
        this.arrangement = arrangement == null ? Arrangements.top : arrangement;
        this.gravity = alignment == null ? 0 : alignment.gravity;
    }
}
