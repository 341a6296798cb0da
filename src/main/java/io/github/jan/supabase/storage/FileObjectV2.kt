package io.github.jan.supabase.storage

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Version 2 of the file object model for Storage.
 */
@Serializable
public data class FileObjectV2(
    public val id: String?,
    public val version: String?,
    public val name: String,
    @SerialName("bucket_id")
    public val bucketId: String?,
    @SerialName("updated_at")
    public val updatedAt: Instant,
    @SerialName("created_at")
    public val createdAt: Instant,
    @SerialName("last_accessed_at")
    public val lastAccessedAt: Instant,
    public val metadata: FileObjectMetadata,
)
