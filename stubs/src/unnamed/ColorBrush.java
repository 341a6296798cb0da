/* Stand-in for Compose UI's SolidColor brush under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ColorBrush extends SolidBrush {
    ColorBrush(long color) {
        super(color);
    }
}
