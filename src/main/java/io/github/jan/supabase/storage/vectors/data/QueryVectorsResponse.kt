package io.github.jan.supabase.storage.vectors.data

import io.github.jan.supabase.storage.vectors.DistanceMetric
import kotlinx.serialization.Serializable

/**
 * Response from `query`
 *
 * @property vectors Matching vectors sorted by similarity score
 * @property distanceMetric Distance metric used for scoring
 */
@Serializable
public data class QueryVectorsResponse(
    public val vectors: List<VectorMatch>,
    public val distanceMetric: DistanceMetric,
)
