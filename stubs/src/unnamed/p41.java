/* Stand-in for Compose UI unit's Dp helpers under their obfuscated name: b is equals, c is toString. */
package unnamed;

public final class p41 {
    private p41() {
    }

    public static boolean b(float a, float b) {
        return DpUtils.equalsDp(a, b);
    }

    public static String c(float value) {
        return DpUtils.toStringDp(value);
    }
}
