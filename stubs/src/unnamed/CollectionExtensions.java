/* Stand-in for an R8-merged kotlin-stdlib facade (CollectionsKt) under its descriptive name: each member hands on to the stdlib. */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    /** List.getOrNull(index). */
    public static Object getOrNull(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }

    /** Iterable.contains(element). */
    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /** List.singleOrNull(). */
    public static Object singleOrNull(List items) {
        return CollectionsKt.singleOrNull(items);
    }

    /** List.first(). */
    public static Object first(List items) {
        return CollectionsKt.first(items);
    }

    /** Iterable.drop(count). */
    public static List drop(Iterable items, int count) {
        return CollectionsKt.drop(items, count);
    }

    /** List.last(). */
    public static Object lastOf(List items) {
        return CollectionsKt.last(items);
    }

    /** Collection.plus(element). */
    public static List plus(Collection items, Object element) {
        return CollectionsKt.plus(items, element);
    }

    /** items + element, as the merged lambdas name it. */
    public static List withAdded(Collection items, Object element) {
        return CollectionsKt.plus(items, element);
    }

    /** Iterable.minus(element): the first equal element is left out. */
    public static List minus(Iterable items, Object element) {
        return CollectionsKt.minus(items, element);
    }

    /** Iterable.take(count). */
    public static List take(int count, Iterable items) {
        return CollectionsKt.take(items, count);
    }

    /** Collection.plus(elements). */
    public static List plusAll(Collection items, Iterable elements) {
        return CollectionsKt.plus(items, elements);
    }

    /** Iterable.toList(). */
    public static List copyOf(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** Iterable.joinToString(separator, prefix, postfix, transform) with the stdlib's default mask. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function1 transform, int mask) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
