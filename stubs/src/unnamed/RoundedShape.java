/* Stand-in for Compose foundation's RoundedCornerShape under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class RoundedShape extends OutlineShape {
    final float radius;

    RoundedShape(float radius) {
        this.radius = radius;
    }

    /** The rectangle with each corner rounded by the radius (dp) in pixels. */
    @Override
    public ShapeOutline createOutline(long size, LayoutDir direction, DensityScope density) {
        long corner = Sizes.pack(radius * density.getDensity(), radius * density.getDensity());
        return new RoundedOutline(new CornerRect(0f, 0f, Sizes.x(size), Sizes.y(size), corner, corner, corner, corner));
    }
}
