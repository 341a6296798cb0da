package io.ktor.openapi

import kotlinx.serialization.Serializable

// Callback object
@Serializable
public data class Callback(
     val expression: Map<String, PathItem>,
)
