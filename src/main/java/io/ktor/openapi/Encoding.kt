/*
 * Encoding options for one entry of MediaType.encoding.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * All five fields default to null, so Encoding() sets none of them.
 */
@Serializable
public data class Encoding(
    val contentType: String? = null,
    val headers: Map<String, Header>? = null,
    val style: String? = null,
    val explode: Boolean? = null,
    val allowReserved: Boolean? = null,
)
