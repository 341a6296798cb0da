/* Stand-in for Compose UI's TextUnit accessors and pack: the unit in the high 32 bits, the value's float bits in the low. */
package unnamed;

public final class TextUnit {
    private TextUnit() {
    }

    /** pack(unitType, value). */
    public static long pack(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /** rawType. */
    public static long getRawType(long packed) {
        return packed & 0xFF00000000L;
    }

    /** value. */
    public static float getValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
