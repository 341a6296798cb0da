/*
 * Describes one HTTP operation on a path.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * Each entry in parameters, and requestBody too, may be an inline value or a reference. responses
 * defaults to an empty Responses rather than null, while every other field defaults to null.
 */
@Serializable
public data class Operation(
    val tags: List<String>? = null,
    val summary: String? = null,
    val description: String? = null,
    val externalDocs: ExternalDocs? = null,
    val operationId: String? = null,
    val parameters: List<ReferenceOr<Parameter>>? = null,
    val requestBody: ReferenceOr<RequestBody>? = null,
    val responses: Responses = Responses(),
    val callbacks: Map<String, Callback>? = null,
    val deprecated: Boolean? = null,
    val security: List<Security>? = null,
    val servers: Servers? = null,
)
