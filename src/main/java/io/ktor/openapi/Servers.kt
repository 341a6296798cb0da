/*
 * Wraps a list of Server entries.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * The list is empty by default.
 */
@Serializable
public data class Servers(
    val list: List<Server> = emptyList(),
)
