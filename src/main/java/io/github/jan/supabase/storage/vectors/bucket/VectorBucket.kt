package io.github.jan.supabase.storage.vectors.bucket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A vector bucket object
 *
 * @property vectorBucketName  Name of the vector bucket
 * @property encryptionConfiguration Encryption configuration of the vector bucket
 * @property creationTime  Creation time of the vector bucket as a unix timestamp in seconds
 */
@Serializable
public data class VectorBucket(
    @SerialName("vectorBucketName")
    public val vectorBucketName: String,
    @SerialName("encryptionConfiguration")
    public val encryptionConfiguration: EncryptionConfiguration,
    @SerialName("creationTime")
    public val creationTime: Long,
)
