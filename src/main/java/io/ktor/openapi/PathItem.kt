/*
 * Collects the operations on one path, with one optional field for each HTTP method.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * A method left null has no operation. servers and parameters are set for the path itself rather
 * than for any one method.
 */
@Serializable
public data class PathItem(
    val summary: String? = null,
    val description: String? = null,
    val get: Operation? = null,
    val put: Operation? = null,
    val post: Operation? = null,
    val delete: Operation? = null,
    val options: Operation? = null,
    val head: Operation? = null,
    val patch: Operation? = null,
    val trace: Operation? = null,
    val servers: Servers? = null,
    val parameters: Parameters? = null,
)
