/* Stand-in for Compose UI graphics' Brush under its obfuscated name: a is applyTo(size, paint, alpha). */
package unnamed;

public abstract class sv implements PaintSource {
    public abstract void a(float alpha, long size, ib paint);

    @Override
    public void applyTo(float alpha, long size, PaintWrapper paint) {
        a(alpha, size, (ib) paint);
    }
}
