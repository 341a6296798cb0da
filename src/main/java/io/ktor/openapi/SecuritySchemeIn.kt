package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Security Scheme Objects ───────────────────────────────────────────
@Serializable
public enum class SecuritySchemeIn(public val type: String) {
    Header("header"),
    Query("query"),
    Cookie("cookie")
}
