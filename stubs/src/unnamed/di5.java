/* Stand-in for Compose UI's TextUnit accessors under their obfuscated name: the unit in the high 32 bits, the value's float bits in the low. */
package unnamed;

public final class di5 {
    private di5() {
    }

    /** rawType. */
    public static long b(long packed) {
        return packed & 0xFF00000000L;
    }

    /** value. */
    public static float c(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
