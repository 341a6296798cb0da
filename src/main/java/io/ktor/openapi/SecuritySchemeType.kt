/*
 * Lists five security scheme kinds, each paired with a camelCase name.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable

@Serializable
public enum class SecuritySchemeType(type: String) {
    ApiKey("apiKey"),
    Http("http"),
    MutualTLS("mutualTLS"),
    OAuth2("oauth2"),
    OpenIdConnect("openIdConnect")
}
