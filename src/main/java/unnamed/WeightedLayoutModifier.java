package unnamed;

import kotlin.collections.MapsKt;

public final class WeightedLayoutModifier extends Modifier.Node implements gq2 {
    public float weight;
    public t21 orientation;

    @Override 
    public final g53 measure(h53 measureScope, b53 measurable, long constraints) {
        int minWidth;
        int maxWidth;
        // When gi0.d holds and orientation is not Vertical, width is fixed at max width times
        // weight, rounded, then clamped to min and max; e.g. max 200 and weight 0.5 give min = max
        // = 100.
        if (gi0.d(constraints) && this.orientation != t21.Vertical) {
            int width = Math.round(gi0.h(constraints) * this.weight);
            int lowerWidth = gi0.j(constraints);
            int upperWidth = gi0.h(constraints);
            if (width < lowerWidth) {
                width = lowerWidth;
            }
            if (width <= upperWidth) {
                upperWidth = width;
            }
            maxWidth = upperWidth;
            minWidth = upperWidth;
        } else {
            minWidth = gi0.j(constraints);
            maxWidth = gi0.h(constraints);
        }
        int minHeight = gi0.i(constraints);
        int maxHeight = gi0.g(constraints);
        // Height follows the same rule, skipped for Horizontal instead of Vertical.
        if (gi0.c(constraints) && this.orientation != t21.Horizontal) {
            int height = Math.round(gi0.g(constraints) * this.weight);
            int lowerHeight = gi0.i(constraints);
            int upperHeight = gi0.g(constraints);
            if (height < lowerHeight) {
                height = lowerHeight;
            }
            if (height <= upperHeight) {
                upperHeight = height;
            }
            minHeight = upperHeight;
            maxHeight = upperHeight;
        }
        // Measured once with the adjusted bounds; the layout takes the placeable's own size.
        vx3 placeable = measurable.e(hi0.a(minWidth, maxWidth, minHeight, maxHeight));
        return measureScope.x(placeable.n, placeable.o, MapsKt.emptyMap(), new n0(placeable, (byte) 3));
    }
}
