/* Stand-in for kotlinx.serialization.json JsonElementKt under its obfuscated name. */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class td2 {
    private td2() {
    }

    /** JsonElement.jsonObject (throws when the element is not an object). */
    public static JsonObject g(JsonElement element) {
        return JsonElementKt.getJsonObject(element);
    }
}
