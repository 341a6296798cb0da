package io.github.jan.supabase.storage.vectors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Distance metric for vector similarity calculations
 * - `cosine`: Considers the angle between vectors, ignoring magnitude (best for normalized vectors)
 * - `euclidean`: Measures the straight-line distance between vector endpoints (best for absolute differences)
 */
@Serializable
public enum class DistanceMetric {
    /**
     * The lowercase serial names are the wire values; renaming the constants does not change them.
     */
    @SerialName("cosine") Cosine,
    @SerialName("euclidean") Euclidean,
}
