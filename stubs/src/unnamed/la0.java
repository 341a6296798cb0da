/* Stand-in for an R8-merged kotlin-stdlib facade (CollectionsKt): each member hands on to the stdlib. */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class la0 {
    private la0() {
    }

    /**
     * Iterable.joinToString(separator, prefix, postfix, transform). The mask keeps the stdlib's
     * numbering (separator 1, prefix 2, postfix 4, transform 32); a set bit takes the default.
     */
    public static String J0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /** Collection + element. */
    public static java.util.ArrayList T0(Collection items, Object element) {
        return (java.util.ArrayList) CollectionsKt.plus(items, element);
    }

    /** Iterable.withIndex(). */
    public static ti o1(Iterable items) {
        return new ti(items);
    }

    /** Iterable.sortedWith(comparator). */
    public static List c1(Iterable items, java.util.Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** Iterable.toSet(). */
    public static java.util.Set n1(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** List.firstOrNull(). */
    public static Object E0(List items) {
        return CollectionsKt.firstOrNull(items);
    }
}
