package io.github.jan.supabase.storage.vectors.bucket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import unnamed.VectorBucketSerializer
import kotlin.time.Instant

/**
 * A vector bucket object
 *
 * @property vectorBucketName  Name of the vector bucket
 * @property encryptionConfiguration Encryption configuration of the vector bucket
 * @property creationTime  Creation time of the vector bucket as a unix timestamp in seconds
 */
@Serializable(with = VectorBucketSerializer::class)
public data class VectorBucket(
    @SerialName("vectorBucketName")
    @JvmField public val vectorBucketName: String,
    @SerialName("creationTime")
    @JvmField public val creationTime: Instant? = null,
    @SerialName("encryptionConfiguration")
    @JvmField public val encryptionConfiguration: EncryptionConfiguration? = null,
) {
    /**
     * Deserialization constructor. Bit 1 of seenMask (vectorBucketName) is required. Bits 2 and 4
     * are optional; when absent, creationTime and encryptionConfiguration stay null.
     */
    @OptIn(InternalSerializationApi::class)
    public constructor(seenMask: Int, vectorBucketName: String?, creationTime: Instant?, encryptionConfiguration: EncryptionConfiguration?) : this(
        vectorBucketName.also { if (seenMask and 1 != 1) throwMissingFieldException(seenMask, 1, VectorBucketSerializer.INSTANCE.descriptor) }!!,
        creationTime.takeIf { seenMask and 2 != 0 },
        encryptionConfiguration.takeIf { seenMask and 4 != 0 },
    )
}
