/*
 * Checks that OpenApiDoc decodes a hand-written OpenAPI document into its typed model and encodes
 * it back to an equal JSON tree. The document covers the shapes that need special handling:
 * references mixed with values, dynamic references, a schema type given as a list, discriminators,
 * boolean additionalProperties, JSON defaults and examples, and security schemes. It also turns a
 * model part into a GenericElement tree, and checks that a contextual serializer uses whatever the
 * Json's module registers for SerializedModel.
 */
package io.ktor.openapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ObjectNode
import unnamed.SerializedModel
import unnamed.SerializerProvider
import unnamed.ValueNode

class OpenApiDocTest {
    /**
     * ${'$'} puts a literal $ into the raw string for the $ref and $dynamicRef keys; servers,
     * responses and security wrap their entries in list, map and requirements objects, the shape
     * this model reads and writes.
     */
    private val document = """
        {
          "openapi": "3.1.1",
          "info": {"title": "Channels", "version": "1.0", "license": {"name": "MIT"}},
          "servers": {"list": [{"url": "http://127.0.0.1:8080", "description": "local"}]},
          "paths": {
            "/channels/{id}": {
              "get": {
                "operationId": "getChannel",
                "parameters": [
                  {"name": "id", "in": "Path", "required": true, "schema": {"type": "integer"}, "example": 7},
                  {"${'$'}ref": "#/components/parameters/lang"}
                ],
                "responses": {"map": {
                  "200": {"description": "A channel", "content": {"application/json": {"schema": {
                    "type": ["object", "null"],
                    "oneOf": [{"${'$'}ref": "#/components/schemas/Live"}],
                    "discriminator": {"propertyName": "kind", "mapping": {"live": "#/components/schemas/Live"}},
                    "additionalProperties": false,
                    "properties": {"kind": {"type": "string", "enum": ["live", "vod"], "default": "live"}}
                  }}}},
                  "404": {"${'$'}dynamicRef": "#/components/responses/NotFound"}
                }},
                "security": [{"requirements": [{"api_key": []}]}]
              }
            }
          },
          "components": {"securitySchemes": {"api_key": {"type": "apiKey", "name": "X-Key", "in": "header"}}}
        }
    """

    @Test
    fun aDocumentDecodesFromJsonAndEncodesBackEqual() {
        val doc = Json.decodeFromString(OpenApiDoc.serializer(), document)

        val get = doc.paths.getValue("/channels/{id}").get!!
        // An entry holding only $ref decodes to ReferenceOr.Reference, while a full parameter
        // decodes to ReferenceOr.Value.
        assertEquals(ReferenceOr.Reference("#/components/parameters/lang"), get.parameters!![1])
        // The example is kept as a raw JsonPrimitive instead of a typed value.
        assertEquals(JsonPrimitive(7), ((get.parameters!![0] as ReferenceOr.Value).value).example)
        // $dynamicRef gives a Reference with dynamic = true.
        assertEquals(ReferenceOr.Reference("#/components/responses/NotFound", dynamic = true), get.responses.map["404"])
        val schema = (get.responses.map.getValue("200") as ReferenceOr.Value).value.content!!.getValue("application/json").schema!!
        // A list of types becomes SchemaType.AnyOf over JsonType values.
        assertEquals(JsonSchema.SchemaType.AnyOf(listOf(JsonType.Object, JsonType.Null)), schema.type)
        assertEquals(JsonSchemaDiscriminator("kind", mapOf("live" to "#/components/schemas/Live")), schema.discriminator)
        // additionalProperties false becomes AdditionalProperties.Allowed(false).
        assertEquals(AdditionalProperties.Allowed(false), schema.additionalProperties)
        assertEquals(JsonPrimitive("live"), schema.properties!!.getValue("kind").default)
        // Each requirement maps a scheme name to its scopes; the single map here has the key
        // api_key.
        assertEquals(listOf("api_key"), get.security!!.single().requirements.map { it.keys.single() })
        assertEquals(
            SecurityScheme.ApiKey(ApiKeySecurityScheme(name = "X-Key", `in` = SecuritySchemeIn.Header)),
            doc.components!!.securitySchemes!!["api_key"],
        )
        assertEquals("http://127.0.0.1:8080", doc.servers!!.list.single().url)
        // The trees must be equal, so every form read above has to encode back unchanged,
        // including the wrapped lists and the $ref keys.
        assertEquals(Json.parseToJsonElement(document), Json.encodeToJsonElement(OpenApiDoc.serializer(), doc))

        // encodeToGeneric runs OpenApiInfo's serializer into ObjectNode and ValueNode, and the
        // nested license becomes its own ObjectNode.
        val info = GenericElement.encodeToGeneric(doc.info, OpenApiInfo.serializer()) as ObjectNode
        assertEquals("Channels", (info.fields["title"] as ValueNode).value)
        assertEquals("MIT", ((info.fields["license"] as ObjectNode).fields["name"] as ValueNode).value)
    }

    @Test
    fun aContextualTypeUsesTheSerializerItsModuleRegisters() {
        @Suppress("UNCHECKED_CAST")
        val contextual = SerializerProvider(14).create() as KSerializer<Any>
        val asText = object : KSerializer<SerializedModel> {
            override val descriptor = PrimitiveSerialDescriptor("SerializedModel", PrimitiveKind.STRING)
            override fun serialize(encoder: Encoder, value: SerializedModel) = encoder.encodeString("model")
            override fun deserialize(decoder: Decoder) = SerializedModel().also { assertEquals("model", decoder.decodeString()) }
        }
        // asText is registered only in this Json's module, so getting "model" back on both encode
        // and decode shows the contextual serializer found it there.
        val json = Json { serializersModule = SerializersModule { contextual(SerializedModel::class, asText) } }
        assertEquals("\"model\"", json.encodeToString(contextual, SerializedModel()))
        assertTrue(json.decodeFromString(contextual, "\"model\"") is SerializedModel)
    }
}
