/* Stand-in for Compose UI graphics' Color companion under its obfuscated name: b is Black, h is toString. */
package unnamed;

public final class ra0 {
    /** Color.Black: opaque black, sRGB. */
    public static final long b = 0xFF000000L << 32;

    private ra0() {
    }

    public static String h(long color) {
        return "Color(" + Colors.toArgb(color) + ")";
    }
}
