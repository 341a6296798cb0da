/* Stand-in for an R8-merged kotlin-stdlib facade (ArraysKt) under its descriptive name. */
package unnamed;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class ArrayExtensions {
    private ArrayExtensions() {
    }

    /** Array.toSet(). */
    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }
}
