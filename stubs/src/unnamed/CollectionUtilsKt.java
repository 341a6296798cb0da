/* Stand-in for kotlin-stdlib's collectionSizeOrDefault under the descriptive name TvGuideScreens uses. */
package unnamed;

import java.util.Collection;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
