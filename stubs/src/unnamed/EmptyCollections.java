/* Stand-in for kotlin's EmptyList under the descriptive name TvGuideScreens uses: the same instance as emptyList(). */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyCollections {
    public static final List emptyList = CollectionsKt.emptyList();
    public static final List LIST = CollectionsKt.emptyList();

    private EmptyCollections() {
    }
}
