/* Stand-in for Compose UI graphics' AndroidPaint: internalPaint is the Android Paint, internalShader its shader; the same paint as PaintWrapper. */
package unnamed;

public class AndroidPaint extends PaintWrapper {
    public final Object internalPaint = paint;
    public Object internalShader;

    /** color (sRGB, ARGB in the high 32 bits). */
    public long getColor() {
        return ((long) paint.getColor()) << 32;
    }

    public void setColor(long color) {
        paint.setColor(Colors.toArgb(color));
    }

    public void setAlpha(float alpha) {
        paint.setAlpha(Math.round(alpha * 255f));
    }
}
