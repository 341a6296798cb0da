package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Security Scheme Objects ───────────────────────────────────────────
@Serializable
public data class ApiKeySecurityScheme(
    val description: String? = null,
    val name: String,
    val `in`: SecuritySchemeIn,
)
