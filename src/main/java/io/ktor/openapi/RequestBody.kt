package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Request Body & Response ───────────────────────────────────────────
@Serializable
public data class RequestBody(
    val description: String? = null,
    val content: Map<String, MediaType> = emptyMap(),
    val required: Boolean? = null,
)
