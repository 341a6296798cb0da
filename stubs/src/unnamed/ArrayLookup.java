/* Stand-in for kotlin's ArraysKt.getOrNull under its descriptive name. */
package unnamed;

import kotlin.collections.ArraysKt;

public final class ArrayLookup {
    private ArrayLookup() {
    }

    public static Object getOrNull(int index, Object[] array) {
        return ArraysKt.getOrNull(array, index);
    }
}
