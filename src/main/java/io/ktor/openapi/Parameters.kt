/*
 * Wraps a list of parameters, each inline or a reference.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * The list has no default, so it must be given.
 */
@Serializable
public data class Parameters(
    val list: List<ReferenceOr<Parameter>>,
)
