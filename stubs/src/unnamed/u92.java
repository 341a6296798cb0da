/* Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name. */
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
