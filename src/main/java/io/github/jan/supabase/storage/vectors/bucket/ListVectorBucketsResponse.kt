package io.github.jan.supabase.storage.vectors.bucket

import kotlinx.serialization.Serializable

/**
 * Response from `listVectorsBuckets`
 *
 * @property vectorBuckets List of vector buckets in this project
 */
@Serializable
public data class ListVectorBucketsResponse(
    public val vectorBuckets: List<VectorBucket>,
)
