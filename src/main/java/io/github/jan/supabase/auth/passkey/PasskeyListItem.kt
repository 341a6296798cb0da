/*
 * Describes one registered passkey as the server reports it. The snake_case JSON keys map to
 * camelCase properties through SerialName, and every timestamp is kept as a plain string.
 */
package io.github.jan.supabase.auth.passkey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ten fields are required, so decoding fails if any of their keys is missing. The other six are
 * nullable and default to null when their key is absent.
 */
@Serializable
public data class PasskeyListItem(
    public val id: String,
    @SerialName("friendly_name")
    public val friendlyName: String? = null,
    @SerialName("erased_at")
    public val erasedAt: String? = null,
    @SerialName("credential_id")
    public val credentialId: String,
    @SerialName("public_key")
    public val publicKey: String,
    @SerialName("backup_eligible")
    public val backupEligible: Boolean,
    @SerialName("backup_state")
    public val backupState: Boolean,
    @SerialName("credential_type")
    public val credentialType: String,
    @SerialName("device_type")
    public val deviceType: String,
    public val aaguid: String? = null,
    @SerialName("attestation_object")
    public val attestationObject: String? = null,
    public val transports: List<String>? = null,
    @SerialName("created_at")
    public val createdAt: String,
    @SerialName("updated_at")
    public val updatedAt: String,
    @SerialName("last_used_at")
    public val lastUsedAt: String? = null,
)
