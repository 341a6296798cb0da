package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Server Object ─────────────────────────────────────────────────────
@Serializable
public data class Server(
    val url: String,
    val description: String? = null,
)
