/* Stand-in for Compose UI graphics' Brush: applyTo(size, paint, alpha). */
package unnamed;

public abstract class Brush implements PaintSource {
    public abstract void applyTo(float alpha, long size, AndroidPaint paint);

    @Override
    public void applyTo(float alpha, long size, PaintWrapper paint) {
        applyTo(alpha, size, (AndroidPaint) paint);
    }
}
