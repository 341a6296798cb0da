/*
 * Holds the result of verifying a new passkey.
 */
package io.github.jan.supabase.auth.passkey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * tokenType, user and credentialId are required. The access token, refresh token and expiresIn
 * default to null, so a reply without them still decodes.
 */
@Serializable
public data class PasskeyRegistrationVerifyResponse(
    @SerialName("access_token")
    public val accessToken: String? = null,
    @SerialName("token_type")
    public val tokenType: String,
    @SerialName("expires_in")
    public val expiresIn: Int? = null,
    @SerialName("refresh_token")
    public val refreshToken: String? = null,
    public val user: JsonObject,
    @SerialName("credential_id")
    public val credentialId: String,
)
