/* Stand-in for Compose foundation-layout's BoxMeasurePolicy: a FrameLayout, children stacked at the alignment. */
package unnamed;

public final class BoxMeasurePolicy implements MeasurePolicy {
    final int gravity;

    BoxMeasurePolicy(BoxAlignment alignment) {
        this.gravity = alignment == null ? 0 : alignment.gravity;
    }
}
