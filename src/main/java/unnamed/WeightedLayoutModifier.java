/*
 * Measures its child so that, along each axis its orientation allows and whose maximum is bounded,
 * the child takes the max size times weight as an exact size. The layout reports the child's
 * measured size as its own.
 */
package unnamed;

import kotlin.collections.MapsKt;

public final class WeightedLayoutModifier extends Modifier.Node implements LayoutModifierNode {
    /**
     * Used as a multiplier of the incoming max size, so a weight above 1 or below 0 is bounded
     * only by the clamping in measure.
     */
    public float weight;
    public Direction orientation;

    @Override 
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth;
        int maxWidth;
        // When Constraints.getHasBoundedWidth holds and orientation is not Vertical, width is fixed at max width times
        // weight, rounded, then clamped to min and max; e.g. max 200 and weight 0.5 give min = max
        // = 100.
        if (Constraints.getHasBoundedWidth(constraints) && this.orientation != Direction.Vertical) {
            int width = Math.round(Constraints.getMaxWidth(constraints) * this.weight);
            int lowerWidth = Constraints.getMinWidth(constraints);
            int upperWidth = Constraints.getMaxWidth(constraints);
            if (width < lowerWidth) {
                width = lowerWidth;
            }
            // Values past the maximum are capped; for example, max 200 and weight 1.5 give 300,
            // which becomes 200. Values below the minimum are raised; for example, min 150, max
            // 200 and weight 0.5 give 100, which becomes 150.
            if (width <= upperWidth) {
                upperWidth = width;
            }
            maxWidth = upperWidth;
            minWidth = upperWidth;
        } else {
            // An unbounded width, or a Vertical orientation, passes the incoming width range
            // through unchanged.
            minWidth = Constraints.getMinWidth(constraints);
            maxWidth = Constraints.getMaxWidth(constraints);
        }
        int minHeight = Constraints.getMinHeight(constraints);
        int maxHeight = Constraints.getMaxHeight(constraints);
        // Height follows the same rounding and clamping but is skipped for Horizontal, so any
        // orientation other than Vertical or Horizontal weights both axes.
        if (Constraints.getHasBoundedHeight(constraints) && this.orientation != Direction.Horizontal) {
            int height = Math.round(Constraints.getMaxHeight(constraints) * this.weight);
            int lowerHeight = Constraints.getMinHeight(constraints);
            int upperHeight = Constraints.getMaxHeight(constraints);
            if (height < lowerHeight) {
                height = lowerHeight;
            }
            if (height <= upperHeight) {
                upperHeight = height;
            }
            minHeight = upperHeight;
            maxHeight = upperHeight;
        }
        Placeable placeable = measurable.measure(ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight));
        // The layout's size comes from the measured placeable, so it matches the exact sizes
        // chosen above whenever the child respects its constraints.
        return measureScope.layout(placeable.width, placeable.height, MapsKt.emptyMap(), new n0(placeable, (byte) 3));
    }
}
