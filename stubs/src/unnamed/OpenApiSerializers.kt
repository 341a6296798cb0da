/* Stand-ins for ktor-openapi's own serializers that no file holds: JsonType as its `type` name, SchemaType as one
   type or a list of them, AdditionalProperties as a boolean or a schema, SecurityScheme chosen by its `type` field.
   Each reads and writes JSON through kotlinx.serialization's JSON tree. */
package unnamed

import io.ktor.openapi.AdditionalProperties
import io.ktor.openapi.ApiKeySecurityScheme
import io.ktor.openapi.HttpSecurityScheme
import io.ktor.openapi.JsonSchema
import io.ktor.openapi.JsonType
import io.ktor.openapi.OAuth2SecurityScheme
import io.ktor.openapi.OpenIdConnectSecurityScheme
import io.ktor.openapi.ReferenceOr
import io.ktor.openapi.SecurityScheme
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

object JsonTypeSerializer : KSerializer<JsonType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("io.ktor.openapi.JsonType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonType) = encoder.encodeString(value.type)

    override fun deserialize(decoder: Decoder): JsonType {
        val name = decoder.decodeString()
        return JsonType.entries.firstOrNull { it.type == name } ?: throw SerializationException("Unknown JSON type '$name'")
    }
}

object SchemaTypeSerializer : KSerializer<JsonSchema.SchemaType> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: JsonSchema.SchemaType) = when (value) {
        is JsonSchema.SchemaType.Single -> encoder.encodeSerializableValue(JsonTypeSerializer, value.type)
        is JsonSchema.SchemaType.AnyOf -> encoder.encodeSerializableValue(ListSerializer(JsonTypeSerializer), value.types)
    }

    override fun deserialize(decoder: Decoder): JsonSchema.SchemaType {
        val json = (decoder as JsonDecoder).json
        return when (val element = decoder.decodeJsonElement()) {
            is JsonArray -> JsonSchema.SchemaType.AnyOf(json.decodeFromJsonElement(ListSerializer(JsonTypeSerializer), element))
            else -> JsonSchema.SchemaType.Single(json.decodeFromJsonElement(JsonTypeSerializer, element))
        }
    }
}

object AdditionalPropertiesSerializer : KSerializer<AdditionalProperties> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdditionalProperties) = when (value) {
        is AdditionalProperties.Allowed -> encoder.encodeBoolean(value.value)
        is AdditionalProperties.Schema -> encoder.encodeSerializableValue(JsonSchema.serializer(), value.value)
    }

    override fun deserialize(decoder: Decoder): AdditionalProperties {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return if (element is JsonPrimitive) AdditionalProperties.Allowed(element.boolean)
        else AdditionalProperties.Schema(decoder.json.decodeFromJsonElement(JsonSchema.serializer(), element))
    }
}

object SecuritySchemeSerializer : KSerializer<SecurityScheme> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SecurityScheme) {
        val json = (encoder as JsonEncoder).json
        val (type, fields) = when (value) {
            is SecurityScheme.Http -> "http" to json.encodeToJsonElement(HttpSecurityScheme.serializer(), value.http)
            is SecurityScheme.OAuth2 -> "oauth2" to json.encodeToJsonElement(OAuth2SecurityScheme.serializer(), value.oauth2)
            is SecurityScheme.ApiKey -> "apiKey" to json.encodeToJsonElement(ApiKeySecurityScheme.serializer(), value.apiKey)
            is SecurityScheme.OpenIdConnect ->
                "openIdConnect" to json.encodeToJsonElement(OpenIdConnectSecurityScheme.serializer(), value.openIdConnect)
        }
        encoder.encodeJsonElement(JsonObject(mapOf("type" to JsonPrimitive(type)) + (fields as JsonObject)))
    }

    override fun deserialize(decoder: Decoder): SecurityScheme {
        val json = (decoder as JsonDecoder).json
        val element = decoder.decodeJsonElement() as JsonObject
        val fields = JsonObject(element - "type")
        return when (val type = element["type"]?.jsonPrimitive?.content) {
            "http" -> SecurityScheme.Http(json.decodeFromJsonElement(HttpSecurityScheme.serializer(), fields))
            "oauth2" -> SecurityScheme.OAuth2(json.decodeFromJsonElement(OAuth2SecurityScheme.serializer(), fields))
            "apiKey" -> SecurityScheme.ApiKey(json.decodeFromJsonElement(ApiKeySecurityScheme.serializer(), fields))
            "openIdConnect" -> SecurityScheme.OpenIdConnect(json.decodeFromJsonElement(OpenIdConnectSecurityScheme.serializer(), fields))
            else -> throw SerializationException("Unknown security scheme type '$type'")
        }
    }
}

/** ReferenceOr's serializer as the serialization plugin calls it (a Kotlin class with a primary constructor taking
 *  the value serializer): it hands on to CompositeSerializer's ReferenceOr kind. */
@Suppress("UNCHECKED_CAST")
class ReferenceOrSerializer<T>(valueSerializer: KSerializer<T>) :
    KSerializer<ReferenceOr<T>> by (CompositeSerializer(valueSerializer) as KSerializer<ReferenceOr<T>>)
