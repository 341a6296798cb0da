package io.github.jan.supabase.storage.vectors.index

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata configuration for a vector index
 *
 * @property nonFilterableMetadataKeys Additional metadata keys in the vectors ignored by the index
 */
@Serializable
public data class MetadataConfiguration(
    @SerialName("nonFilterableMetadataKeys")
    public val nonFilterableMetadataKeys: List<String> = emptyList(),
)
