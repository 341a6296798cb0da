/* Stand-in for Compose UI's LinearFontScaleConverter: sp times the font scale. */
package unnamed;

public final class LinearFontScaleConverter implements FontScaleConverter {
    private final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float convertDpToSp(float dp) {
        // A zero font scale gives dp back unchanged in this stub, whereas Compose's class divides
        // by the scale anyway.
        return fontScale == 0f ? dp : dp / fontScale;
    }

    @Override
    public float convertSpToDp(float sp) {
        return sp * fontScale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinearFontScaleConverter && Float.compare(fontScale, ((LinearFontScaleConverter) other).fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "LinearFontScaleConverter(fontScale=" + fontScale + ")";
    }
}
