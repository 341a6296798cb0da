/*
 * Density that routes sp/dp conversion through a FontScaleConverter. H unpacks a text unit and
 * returns convertSpToDp of its value, and v packs convertDpToSp of a value with the same unit
 * type. equals and hashCode cover density, fontScale and converter.
 */
package unnamed;

public final class DensityWithConverter implements Density {
    public final float density;

    public final float fontScale;

    public final FontScaleConverter converter;

    public DensityWithConverter(float density, float fontScale, FontScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float H(long value) {
        // Converts only values whose unit from TextUnit.getRawType equals 4294967296L.
        if (TextUnitType.equals(TextUnit.getRawType(value), 4294967296L)) {
            return this.converter.convertSpToDp(TextUnit.getValue(value));
        }
        // Other unit types go to xm.m with a message; if that call returns, the result is 0.
        xm.m("Only Sp can convert to Px");
        return 0.0F;
    }

    @Override
    public final long v(float value) {
        return TextUnit.pack(this.converter.convertDpToSp(value), 4294967296L);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    public final int hashCode() {
        // Computed as (hash(density) * 31 + hash(fontScale)) * 31 + hash(converter).
        return this.converter.hashCode() + (Float.hashCode(this.density) * 31 + Float.hashCode(this.fontScale)) * 31;
    }

    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
