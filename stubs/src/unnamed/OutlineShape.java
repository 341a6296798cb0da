/* Stand-in for Compose UI's Shape (RectangleShape) under the descriptive name TvGuideScreens uses; views here are drawn square. */
package unnamed;

public class OutlineShape {
    static final OutlineShape RECTANGLE = new OutlineShape();

    OutlineShape() {
    }
}
