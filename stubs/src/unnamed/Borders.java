/* Stand-in for Compose foundation's BorderStrokeKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class Borders {
    private Borders() {
    }

    /** BorderStroke(width, color). */
    public static BorderStrokeSpec stroke(float width, long color) {
        return new BorderStrokeSpec(width, new ColorBrush(color));
    }
}
