package io.ktor.openapi

import kotlinx.serialization.Serializable

// Link object
@Serializable
public data class Link(
    val operationId: String? = null,
    val description: String? = null,
    val parameters: Map<String, String>? = null,
    val requestBody: String? = null,
    val server: Server? = null,
)
