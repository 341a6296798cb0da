/* Stand-in for an R8-merged kotlin-stdlib facade (CollectionsKt) under its descriptive name: each member hands on to the stdlib. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /** throwCountOverflow(): an ArithmeticException. */
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}
