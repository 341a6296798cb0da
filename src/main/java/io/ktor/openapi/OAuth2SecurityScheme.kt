/*
 * Holds the details of an OAuth2 scheme.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * flows is required; description is optional.
 */
@Serializable
public data class OAuth2SecurityScheme(
    val description: String? = null,
    val flows: OAuthFlows,
)
