/* kotlinx.serialization's JSON tree under the names the app's code uses. */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

typealias JsonNode = JsonElement
typealias JsonMap = JsonObject
typealias JsonList = JsonArray
typealias JsonScalar = JsonPrimitive

val JsonObject.fields: Map<String, JsonElement> get() = this

val JsonArray.items: List<JsonElement> get() = this

fun JsonPrimitive.content(): String = content
