/* Stand-in for an R8-merged facade under its obfuscated name: a is kotlinx.serialization's StringSerializer. */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class i75 {
    public static final KSerializer a = StringSerializer.INSTANCE;

    private i75() {
    }
}
