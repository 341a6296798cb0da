/* Stand-in for an R8-merged facade under its obfuscated name: kotlin's Intrinsics (h). */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class u92 {
    private u92() {
    }

    /** Intrinsics.areEqual. */
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
