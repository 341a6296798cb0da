/* Stand-in for Compose foundation-layout's RowMeasurePolicy: a horizontal LinearLayout. */
package unnamed;

public class RowMeasurePolicy implements MeasurePolicy {
    final yh arrangement;
    final int gravity;

    RowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement instanceof yh ? (yh) arrangement : ai.a;
        this.gravity = alignment instanceof BoxAlignment ? ((BoxAlignment) alignment).gravity : 0;
    }
}
