/*
 * Holds one optional OAuthFlow per grant type.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

/**
 * Any flow left null is simply absent from the object.
 */
@Serializable
public data class OAuthFlows(
    val implicit: OAuthFlow? = null,
    val password: OAuthFlow? = null,
    val clientCredentials: OAuthFlow? = null,
    val authorizationCode: OAuthFlow? = null,
)
