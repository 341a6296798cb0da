package io.ktor.openapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// ── Shared structures (used recursively) ──────────────────────────────
@Serializable
public data class Header(
    val description: String? = null,
    val required: Boolean? = null,
    val deprecated: Boolean? = null,
    val style: String? = null,
    val explode: Boolean? = null,
    val schema: JsonSchema? = null,
    val example: JsonElement? = null,
    val examples: Map<String, ExampleObject>? = null,
    val content: Map<String, MediaType>? = null,
)
