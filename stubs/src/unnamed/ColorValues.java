/* Stand-in for Compose UI's Color helpers under the descriptive name TvGuideScreens uses: withAlpha is Color.copy(alpha); focusBorder and onAccent are the guide's colours for a focused cell. */
package unnamed;

public final class ColorValues {
    private ColorValues() {
    }

    /** The guide's colours for a focused cell's border and the text on the accent. */
    public static final long focusBorder = 0xFFFFFFFFL << 32;
    public static final long onAccent = 0xFFFFFFFFL << 32;

    /** color.copy(alpha = alpha), for an sRGB colour. */
    public static long withAlpha(float alpha, long color) {
        long rgb = (color >>> 32) & 0xFFFFFFL;
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((a << 24) | rgb) << 32;
    }
}
