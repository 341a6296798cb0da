package io.github.jan.supabase.storage.vectors.bucket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encryption configuration for the Supabase Storage.
 */
@Serializable
public data class EncryptionConfiguration(
    /**
     * KMS key ARN (optional, uses default if not provided).
     */
    @SerialName("kmsKeyArn")
    public val kmsKeyArn: String? = null,
)
