/* Stand-in for Compose UI graphics' AndroidPaint under its obfuscated name: b is the Android Paint, c its shader, a/g the colour, e the alpha; the same paint as PaintWrapper. */
package unnamed;

public class ib extends PaintWrapper {
    public final Object b = paint;
    public Object c;

    /** color (sRGB, ARGB in the high 32 bits). */
    public long a() {
        return ((long) paint.getColor()) << 32;
    }

    public void g(long color) {
        paint.setColor(Colors.toArgb(color));
    }

    public void e(float alpha) {
        paint.setAlpha(Math.round(alpha * 255f));
    }
}
