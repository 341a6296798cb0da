package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Top-Level Document ────────────────────────────────────────────────
@Serializable
public data class OpenApiDoc(
    val openapi: String = "3.1.0",
    val `$self`: String? = null,
    val info: OpenApiInfo,
    val servers: Servers? = null,
    val paths: Map<Path, PathItem> = emptyMap(),
    val webhooks: Map<String, PathItem>? = null,
    val tags: List<Tag>? = null,
    val externalDocs: ExternalDocs? = null,
    val jsonSchemaDialect: String? = null,
    val components: Components? = null,
)
