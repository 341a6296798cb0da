/* Stand-in for an R8-merged facade under its obfuscated name; B is an anchored value's settling point. */
package unnamed;

public final class ry2 {
    private ry2() {
    }

    /** The anchor, in pixels, a value settles on: the nearest one, or with forward the first at or past it (else the last). */
    public static float B(ux3 scope, boolean forward, gy1[] anchors, float value) {
        float best = Float.NaN;
        for (gy1 anchor : anchors) {
            float px = anchor.dp * scope.density;
            if (forward ? px >= value && (Float.isNaN(best) || px < best)
                    : Float.isNaN(best) || Math.abs(px - value) < Math.abs(best - value)) {
                best = px;
            }
        }
        return Float.isNaN(best) && anchors.length > 0 ? anchors[anchors.length - 1].dp * scope.density : best;
    }
}
