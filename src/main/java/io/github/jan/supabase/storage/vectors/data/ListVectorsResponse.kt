package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.Serializable

/**
 * Response from `listVectors`
 */
@Serializable
public data class ListVectorsResponse(
    public val vectors: List<VectorObject>,
    public val nextToken: String? = null,
)
