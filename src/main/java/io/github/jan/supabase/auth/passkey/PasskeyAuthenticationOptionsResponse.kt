package io.github.jan.supabase.auth.passkey

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
internal data class PasskeyAuthenticationOptionsResponse(
    public val challenge: String,
    public val timeout: Int? = null,
    public val userVerification: String,
    public val allowCredentials: JsonArray,
    public val rpId: String,
)
