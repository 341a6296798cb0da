package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Lenient readers for provider JSON, where numbers and flags may come as strings. */
object JsonFields {
    fun string(o: JsonObject, key: String): String? {
        val value = o[key] as? JsonPrimitive ?: return null
        return if (value is kotlinx.serialization.json.JsonNull) null else value.content
    }

    fun long(o: JsonObject, key: String): Long? = string(o, key)?.trim()?.toLongOrNull()

    fun int(o: JsonObject, key: String): Int? = string(o, key)?.trim()?.toIntOrNull()

    /** 1, "1" and true are set. */
    fun flag(o: JsonObject, key: String): Boolean {
        val value = o[key] as? JsonPrimitive ?: return false
        return value.booleanOrNull ?: (int(o, key) == 1)
    }
}
