/*
 * Points to outside documentation.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * url is required and description is optional.
 */
@Serializable
public data class ExternalDocs(
    val description: String? = null,
    val url: String,
)
