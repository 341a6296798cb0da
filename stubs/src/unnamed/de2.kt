/* Stand-in for kotlinx.serialization's Json under its obfuscated name, as SyncStore calls it: d = encodeToString, b = decodeFromString. */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

class de2(private val json: Json) : StringFormat by json {
    fun <T> d(value: T, serializer: SerializationStrategy<T>): String = json.encodeToString(serializer, value)

    fun <T> b(text: String, serializer: DeserializationStrategy<T>): T = json.decodeFromString(serializer, text)
}
