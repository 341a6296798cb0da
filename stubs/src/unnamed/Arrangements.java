/* Stand-in for Compose foundation-layout's Arrangement under the descriptive name TvGuideScreens uses: Start and Top, spaced arrangements with no space. */
package unnamed;

public final class Arrangements {
    public static final SpacedAligned start = new SpacedAligned(0f, null);
    public static final SpacedAligned top = new SpacedAligned(0f, null);

    private Arrangements() {
    }
}
