/* Stand-in: kotlinx.serialization.json's elements and object builder under the names StatusReporter uses, handing on to kotlinx. */
package unnamed

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

typealias JsonElem = JsonElement
typealias JsonObj = JsonObject
typealias JsonArr = JsonArray
object JsonCodec {
    val Default: Json = Json
}

val JsonNullValue: JsonNull get() = JsonNull

class JsonObjBuilder {
    private val content = LinkedHashMap<String, JsonElement>()

    /**
     * Unlike kotlinx's JsonObjectBuilder.put, which returns the element the key held before, this
     * stub returns nothing.
     */
    fun put(value: JsonElement, key: String) {
        content[key] = value
    }

    fun build(): JsonObject = JsonObject(content)
}

fun putString(builder: JsonObjBuilder, key: String, value: String?) = builder.put(JsonPrimitive(value), key)

fun putBoolean(builder: JsonObjBuilder, key: String, value: Boolean?) = builder.put(JsonPrimitive(value), key)

fun jsonNumber(value: Number?): JsonElement = JsonPrimitive(value)

fun toJsonObj(element: JsonElement): JsonObject = element.jsonObject

fun <T> Json.encodeToElement(value: T, serializer: SerializationStrategy<T>): JsonElement = encodeToJsonElement(serializer, value)
