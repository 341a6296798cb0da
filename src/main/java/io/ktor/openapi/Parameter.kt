package io.ktor.openapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// ── Parameter Object ──────────────────────────────────────────────────
@Serializable
public data class Parameter(
    val name: String,
    val `in`: ParameterType,
    val description: String? = null,
    val required: Boolean? = null,
    val deprecated: Boolean? = null,
    val allowEmptyValue: Boolean? = null,
    val style: String? = null,
    val explode: Boolean? = null,
    val allowReserved: Boolean? = null,
    val schema: JsonSchema? = null,
    val example: JsonElement? = null,
    val examples: Map<String, ExampleObject>? = null,
    val content: Map<String, MediaType>? = null,
)
