/* Stand-in for Compose UI's Color helpers under the descriptive name TvGuideScreens uses: withAlpha is Color.copy(alpha). */
package unnamed;

public final class ColorValues {
    private ColorValues() {
    }

    /** color.copy(alpha = alpha), for an sRGB colour. */
    public static long withAlpha(float alpha, long color) {
        long rgb = (color >>> 32) & 0xFFFFFFL;
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((a << 24) | rgb) << 32;
    }
}
