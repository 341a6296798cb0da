package io.ktor.openapi

import kotlinx.serialization.Serializable

// ── Components Object ─────────────────────────────────────────────────
@Serializable
public data class Components(
    val schemas: Map<String, JsonSchema>? = null,
    val responses: Map<String, Response>? = null,
    val parameters: Map<String, Parameter>? = null,
    val examples: Map<String, ExampleObject>? = null,
    val requestBodies: Map<String, RequestBody>? = null,
    val headers: Map<String, Header>? = null,
    val securitySchemes: Map<String, SecurityScheme>? = null,
    val links: Map<String, Link>? = null,
    val callbacks: Map<String, Callback>? = null,
    val pathItems: Map<String, PathItem>? = null,
)
