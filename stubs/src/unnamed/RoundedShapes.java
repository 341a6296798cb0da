/* Stand-in for Compose foundation's RoundedCornerShapeKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class RoundedShapes {
    private RoundedShapes() {
    }

    public static RoundedShape rounded(float radius) {
        return new RoundedShape(radius);
    }
}
