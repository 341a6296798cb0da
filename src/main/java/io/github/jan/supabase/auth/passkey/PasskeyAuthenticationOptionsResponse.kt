package io.github.jan.supabase.auth.passkey

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import unnamed.PasskeyAuthenticationOptionsResponseSerializer
import kotlin.time.Instant

/**
 * The reply to a passkey authentication-options request: the challenge's id, the WebAuthn options (challenge, timeout,
 * userVerification, allowCredentials, rpId) as JSON, and when the challenge expires. All three are required.
 */
@Serializable(with = PasskeyAuthenticationOptionsResponseSerializer::class)
internal data class PasskeyAuthenticationOptionsResponse(
    @JvmField public val challengeId: String,
    @JvmField public val options: JsonObject,
    @JvmField public val expiresAt: Instant,
) {
    /** The serializer's constructor: bits 1, 2 and 4 of [seenMask] mark challenge_id, options and expires_at as read. */
    @OptIn(InternalSerializationApi::class)
    constructor(seenMask: Int, challengeId: String?, options: JsonObject?, expiresAt: Instant?) : this(
        challengeId.also {
            if (seenMask and 7 != 7) throwMissingFieldException(seenMask, 7, PasskeyAuthenticationOptionsResponseSerializer.INSTANCE.descriptor)
        }!!,
        options!!,
        expiresAt!!,
    )
}
