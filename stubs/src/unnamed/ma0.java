/* Stand-in for an R8-merged kotlin-stdlib facade (CollectionsKt): each member hands on to the stdlib. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class ma0 {
    private ma0() {
    }

    /** collectionSizeOrDefault(default). */
    public static int q0(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
