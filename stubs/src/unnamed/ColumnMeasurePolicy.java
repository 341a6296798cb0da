/* Stand-in for Compose foundation-layout's ColumnMeasurePolicy: a vertical LinearLayout. */
package unnamed;

public class ColumnMeasurePolicy implements MeasurePolicy {
    final yh arrangement;
    final int gravity;

    ColumnMeasurePolicy(yh arrangement, BoxAlignment alignment) {
        this.arrangement = arrangement == null ? ai.b : arrangement;
        this.gravity = alignment == null ? 0 : alignment.gravity;
    }
}
