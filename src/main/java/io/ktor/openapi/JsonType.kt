/*
 * Lists the seven JSON Schema type names.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable
import unnamed.JsonTypeSerializer

/**
 * Each value keeps its lowercase string in type, and JsonTypeSerializer does the conversion.
 */
@Serializable(JsonTypeSerializer::class)
public enum class JsonType(public val type: String) {
    String("string"),
    Number("number"),
    Integer("integer"),
    Boolean("boolean"),
    Array("array"),
    Object("object"),
    Null("null")
}
