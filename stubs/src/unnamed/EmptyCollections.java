/* Stand-in for kotlin's EmptyList under the descriptive name TvGuideScreens uses: the same instance as u91.n. */
package unnamed;

import java.util.List;

public final class EmptyCollections {
    public static final List emptyList = u91.n;
    public static final List LIST = u91.n;

    private EmptyCollections() {
    }
}
