package io.github.jan.supabase.storage.vectors.index

import kotlinx.serialization.Serializable

/**
 * Response from `listIndexes`
 *
 * @property indexes List of indexes in this bucket
 */
@Serializable
public data class ListIndexesResponse(
    public val indexes: List<VectorIndex>,
)
