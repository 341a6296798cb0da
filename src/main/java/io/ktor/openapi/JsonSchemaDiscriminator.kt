/*
 * Names the property whose value selects a schema.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * mapping is optional and maps values to schema names.
 */
@Serializable
public data class JsonSchemaDiscriminator(
    val propertyName: String,
    val mapping: Map<String, String>? = null,
)
