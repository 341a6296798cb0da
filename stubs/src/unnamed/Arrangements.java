/* Stand-in for Compose foundation-layout's Arrangement under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class Arrangements {
    public static final HorizontalArrangement start = ai.a;
    public static final yh top = ai.b;

    private Arrangements() {
    }
}
