/*
 * Holds hints on how XML names and wraps a value.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * All five fields are optional and default to null.
 */
@Serializable
public data class Xml(
    val name: String? = null,
    val namespace: String? = null,
    val prefix: String? = null,
    val attribute: Boolean? = null,
    val wrapped: Boolean? = null,
)
