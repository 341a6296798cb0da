/*
 * Immutable line segment to the point (x, y), compared and hashed by both coordinates.
 */
package unnamed;

public final class PathLineTo extends PathSegment {

    public final float x;

    public final float y;

    public PathLineTo(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathLineTo)) {
            return false;
        }
        PathLineTo other2 = (PathLineTo) other;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.x, other2.x) != 0) {
            return false;
        }
        return Float.compare(this.y, other2.y) == 0;
    }

    @Override
    public int hashCode() {
        // Equals hash(x) * 31 + hash(y).
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public String toString() {
        return "LineTo(x=" + this.x + ", y=" + this.y + ")";
    }
}
