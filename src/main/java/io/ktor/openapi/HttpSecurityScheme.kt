/*
 * Holds the details of an HTTP auth scheme.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * scheme is required; description and bearerFormat are optional.
 */
@Serializable
public data class HttpSecurityScheme(
    val description: String? = null,
    val scheme: String,
    val bearerFormat: String? = null,
)
