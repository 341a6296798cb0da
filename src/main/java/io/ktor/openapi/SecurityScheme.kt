/*
 * Holds one security scheme as one of four subclasses, each wrapping its matching scheme object.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable
import unnamed.SecuritySchemeSerializer

/**
 * Only the sealed class names a serializer, so SecuritySchemeSerializer handles all four
 * subclasses.
 */
@Serializable(SecuritySchemeSerializer::class)
public sealed class SecurityScheme {
    public data class Http(
        val http: HttpSecurityScheme,
    ) : SecurityScheme()

    public data class OAuth2(
        val oauth2: OAuth2SecurityScheme,
    ) : SecurityScheme()

    public data class ApiKey(
        val apiKey: ApiKeySecurityScheme,
    ) : SecurityScheme()

    public data class OpenIdConnect(
        val openIdConnect: OpenIdConnectSecurityScheme,
    ) : SecurityScheme()
}
