/*
 * Describes an OpenID Connect scheme.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * openIdConnectUrl is required and description is optional.
 */
@Serializable
public data class OpenIdConnectSecurityScheme(
    val description: String? = null,
    val openIdConnectUrl: String,
)
