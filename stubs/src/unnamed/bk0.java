/* Stand-in for an R8-merged facade under its obfuscated name: b is a generated serializer's unknown element index. */
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class bk0 {
    private bk0() {
    }

    public static void b(int index) {
        throw new UnknownFieldException(index);
    }
}
