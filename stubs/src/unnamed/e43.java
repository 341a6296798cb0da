/* Stand-in for Compose UI's TextUnit pack(unitType, value) under its obfuscated name. */
package unnamed;

public final class e43 {
    private e43() {
    }

    public static long u(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
