/*
 * Describes one OAuth flow.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * All three URLs are optional, and scopes maps scope names to strings, empty by default.
 */
@Serializable
public data class OAuthFlow(
    val authorizationUrl: String? = null,
    val tokenUrl: String? = null,
    val refreshUrl: String? = null,
    val scopes: Map<String, String> = emptyMap(),
)
