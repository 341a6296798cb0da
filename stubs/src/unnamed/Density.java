/* Stand-in for Compose UI's Density (with FontScaling) under the name DialogUtils uses: the pixels of a dp and the font scale, what LocalDensity holds; DensityWithConverter is the one the screens get. */
package unnamed;

public interface Density extends DensityScope {
    /** fontScale. */
    float getFontScale();

    /** TextUnit.toDp() (sp only). */
    float H(long value);

    /** Dp.toSp(). */
    long v(float value);
}
