package io.ktor.openapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import unnamed.SerializerProvider

// ── Security Scheme Objects ───────────────────────────────────────────
@Serializable(with = SecuritySchemeInSerializer::class)
public enum class SecuritySchemeIn(public val type: String) {
    Query("query"),
    Header("header"),
    Cookie("cookie")
}

/** The enum's serializer as SerializerProvider's kind 1 builds it: each value under its serial name, by position. */
@Suppress("UNCHECKED_CAST")
internal object SecuritySchemeInSerializer :
    KSerializer<SecuritySchemeIn> by (SerializerProvider(1).create() as KSerializer<SecuritySchemeIn>)
