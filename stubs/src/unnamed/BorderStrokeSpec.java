/* Stand-in for Compose foundation's BorderStroke under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class BorderStrokeSpec {
    public final float width;
    public final ColorBrush brush;

    BorderStrokeSpec(float width, ColorBrush brush) {
        this.width = width;
        this.brush = brush;
    }
}
