/* Stand-in for an R8-merged kotlin-stdlib facade (ArraysKt): each member hands on to the stdlib. */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ri {
    private ri() {
    }

    /** Array.toSet(). */
    public static Set h1(Object[] array) {
        return ArraysKt.toSet(array);
    }

    /** Array.toList(). */
    public static List g1(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** Array.joinToString(separator, prefix, postfix, transform); a set mask bit takes that argument's default. */
    public static String Y0(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            Function1 transform, int mask) {
        return la0.J0(ArraysKt.asList(array), separator, prefix, postfix, transform, mask);
    }
}
