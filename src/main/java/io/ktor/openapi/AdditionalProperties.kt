package io.ktor.openapi

import kotlinx.serialization.Serializable
import unnamed.AdditionalPropertiesSerializer

// Either a boolean or a schema for additional properties
@Serializable(AdditionalPropertiesSerializer::class)
public sealed class AdditionalProperties {
    public data class Allowed(public val value: Boolean) : AdditionalProperties()
    public data class Schema(public val value: JsonSchema) : AdditionalProperties()
}
