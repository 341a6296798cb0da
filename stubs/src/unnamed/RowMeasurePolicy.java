/* Stand-in for Compose foundation-layout's RowMeasurePolicy: a horizontal LinearLayout. */
package unnamed;

public class RowMeasurePolicy implements MeasurePolicy {
    final SpacedAligned arrangement;
    final int gravity;

    RowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        // Other arrangements become start here, unlike Compose, which keeps any.
        this.arrangement = arrangement instanceof SpacedAligned ? (SpacedAligned) arrangement : Arrangements.start;
        this.gravity = alignment instanceof BoxAlignment ? ((BoxAlignment) alignment).gravity : 0;
    }
}
