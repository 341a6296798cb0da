/* Stand-in for Compose UI's Shape (RectangleShape) under the descriptive name TvGuideScreens uses; views here are drawn square. */
package unnamed;

public class OutlineShape implements Shape {
    static final OutlineShape RECTANGLE = new OutlineShape();

    OutlineShape() {
    }

    /** createOutline(size, layoutDirection, density): the whole rectangle. */
    public ShapeOutline createOutline(long size, LayoutDir direction, DensityScope density) {
        return new RectOutline(new Bounds(0f, 0f, Sizes.x(size), Sizes.y(size)));
    }
}
