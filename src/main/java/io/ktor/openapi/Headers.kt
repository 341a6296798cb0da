/*
 * Wraps a map from names to Header objects.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * The map defaults to empty, not null.
 */
@Serializable
public data class Headers(
    val map: Map<String, Header> = emptyMap(),
)
