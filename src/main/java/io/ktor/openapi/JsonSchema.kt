/*
 * Models a JSON Schema as a tree: properties, items, prefixItems, contains, not and the oneOf,
 * anyOf and allOf lists all hold further JsonSchema values, so schemas can nest to any depth.
 * Every field is nullable and defaults to null, so JsonSchema() sets nothing at all. Whether those
 * nulls appear in the output depends on the settings of the Json instance. enum, const, default
 * and examples stay raw JsonElement values so they can hold any JSON.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import unnamed.SchemaTypeSerializer

// ── JSON Schema ───────────────────────────────────────────────────────
@Serializable
public data class JsonSchema(
    // Core JSON Schema keywords
    val title: String? = null,
    val description: String? = null,
    val `$ref`: String? = null,
    val `$id`: String? = null,
    val name: String? = null,

    // Type — single string, array of strings, or null (inferred)
    val type: SchemaType? = null,

    // Object validation
    val properties: Map<String, JsonSchema>? = null,
    val required: List<String>? = null,
    val additionalProperties: AdditionalProperties? = null,
    val propertyNames: JsonSchema? = null,
    val minProperties: Int? = null,
    val maxProperties: Int? = null,
    val patternProperties: Map<String, JsonSchema>? = null,

    // Array validation
    val items: JsonSchema? = null,
    val minItems: Int? = null,
    val maxItems: Int? = null,
    val uniqueItems: Boolean? = null,
    val prefixItems: List<JsonSchema>? = null,
    val contains: JsonSchema? = null,
    val minContains: Int? = null,
    val maxContains: Int? = null,

    // Validation keywords
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val pattern: String? = null,
    val minimum: Double? = null,
    val maximum: Double? = null,
    val multipleOf: Double? = null,
    val exclusiveMinimum: Double? = null,
    val exclusiveMaximum: Double? = null,
    val enum: List<JsonElement>? = null,
    val const: JsonElement? = null,
    val default: JsonElement? = null,

    // Format
    val format: String? = null,
    val examples: List<JsonElement>? = null,

    // Nullable
    val nullable: Boolean? = null,
    val discriminator: JsonSchemaDiscriminator? = null,
    val readOnly: Boolean? = null,
    val writeOnly: Boolean? = null,
    val deprecated: Boolean? = null,

    // Composition
    val oneOf: List<JsonSchema>? = null,
    val anyOf: List<JsonSchema>? = null,
    val allOf: List<JsonSchema>? = null,
    val not: JsonSchema? = null,
) {
    // The type keyword takes one of two shapes, and SchemaTypeSerializer converts between them:
    // Single for one type, AnyOf for several.
    @Serializable(with = SchemaTypeSerializer::class)
    public sealed class SchemaType {
        public data class Single(val type: JsonType) : SchemaType()

        /**
         * For example, AnyOf(listOf(JsonType.String, JsonType.Null)) describes a value that may be
         * a string or null.
         */
        @Serializable
        public data class AnyOf(val types: List<JsonType>) : SchemaType()
    }
}
