/* Stand-in for Compose UI's SolidColor brush under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class ColorBrush {
    final long color;

    ColorBrush(long color) {
        this.color = color;
    }
}
