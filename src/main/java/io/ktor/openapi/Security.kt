package io.ktor.openapi

import kotlinx.serialization.Serializable

// Security Requirement (global protection)
@Serializable
public data class Security(
    val map: Map<String, List<String>> = emptyMap(),
)
