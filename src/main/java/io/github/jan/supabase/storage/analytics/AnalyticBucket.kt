package io.github.jan.supabase.storage.analytics

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an analytics bucket
 */
@Serializable
public data class AnalyticBucket(
    public val id: String,
    public val type: String,
    public val format: String,
    @SerialName("created_at")
    public val createdAt: Instant,
    @SerialName("updated_at")
    public val updatedAt: Instant,
)
