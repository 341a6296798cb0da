/*
 * Describes one response.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * description is required; the headers, content and links maps are optional.
 */
@Serializable
public data class Response(
    val description: String,
    val headers: Map<String, Header>? = null,
    val content: Map<String, MediaType>? = null,
    val links: Map<String, Link>? = null,
)
