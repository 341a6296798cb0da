/* Stand-in for Compose UI geometry's Size helpers under their obfuscated name: a is equals, c is isEmpty. */
package unnamed;

public final class l05 {
    private l05() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }

    /** A size with no area, or unspecified (NaN), is empty. */
    public static boolean c(long size) {
        float width = Sizes.x(size);
        float height = Sizes.y(size);
        return !(width > 0f) || !(height > 0f);
    }
}
