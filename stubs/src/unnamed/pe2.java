/* Stand-in for an R8-merged facade under its obfuscated name: a is kotlinx.serialization's JsonObjectSerializer. */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;

public final class pe2 {
    public static final KSerializer a = JsonObject.Companion.serializer();

    private pe2() {
    }
}
