/* Stand-in for Compose UI's SolidColor brush under the name ActionHandler's border drawing uses: ColorBrush is one. */
package unnamed;

public class SolidBrush implements PaintSource {
    public final long color;

    SolidBrush(long color) {
        this.color = color;
    }

    /** The paint takes the color, its alpha multiplied by alpha. */
    @Override
    public void applyTo(float alpha, long size, PaintWrapper paint) {
        paint.paint.setColor(Colors.toArgb(Colors.withAlpha(alpha * (Colors.toArgb(color) >>> 24) / 255f, color)));
    }
}
