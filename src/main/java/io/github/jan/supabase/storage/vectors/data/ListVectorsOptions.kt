package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.Serializable

/**
 * Options for listing vectors
 *
 * @property maxResults Maximum vectors per page
 * @property nextToken Pagination token from previous response
 * @property returnData Include vector float data
 * @property returnMetadata Include metadata in response
 * @property segmentCount Total parallel segments
 * @property segmentIndex Segment to query (0 to segmentCount-1)
 */
@Serializable
public data class ListVectorsOptions(
    public val maxResults: Int? = null,
    public val nextToken: String? = null,
    public val returnData: Boolean = false,
    public val returnMetadata: Boolean = false,
    public val segmentCount: Int? = null,
    public val segmentIndex: Int? = null,
)
