/*
 * Holds the data needed to start registering a passkey.
 */
package io.github.jan.supabase.auth.passkey

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * The keys match the property names, and user and excludeCredentials stay raw JSON.
 */
@Serializable
public data class PasskeyRegistrationResponse(
    public val challenge: String,
    public val user: JsonObject,
    public val excludeCredentials: JsonArray,
)
