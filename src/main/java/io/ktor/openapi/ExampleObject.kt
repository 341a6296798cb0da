/*
 * An example value for a parameter, header or media type.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * value holds inline JSON and externalValue a string reference; both are optional.
 */
@Serializable
public data class ExampleObject(
    val summary: String? = null,
    val description: String? = null,
    val value: JsonElement? = null,
    val externalValue: String? = null,
)
