package io.ktor.openapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// ── Media Type ───────────────────────────────────────────────────────
@Serializable
public data class MediaType(
    val schema: JsonSchema? = null,
    val example: JsonElement? = null,
    val examples: Map<String, ExampleObject>? = null,
    val encoding: Map<String, Encoding>? = null,
)
