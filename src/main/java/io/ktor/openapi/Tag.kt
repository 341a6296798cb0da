/*
 * A named tag for grouping operations.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * description and externalDocs are optional.
 */
@Serializable
public data class Tag(
    val name: String,
    val description: String? = null,
    val externalDocs: ExternalDocs? = null,
)
