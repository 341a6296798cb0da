/*
 * Wraps responses keyed by string, each inline or a reference.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * The map is empty by default.
 */
@Serializable
public data class Responses(
    val map: Map<String, ReferenceOr<Response>> = emptyMap(),
)
