package io.github.jan.supabase.storage.vectors.index

import io.github.jan.supabase.storage.vectors.DistanceMetric
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A vector index object
 *
 * @property indexName Name of the vector index
 * @property bucketName Name of the bucket that contains this index
 * @property dataType Data type of vectors in the index
 * @property dimension Dimensionality of vectors in the index
 * @property distanceMetric Distance metric used for similarity calculations
 * @property metadataConfiguration Metadata configuration for the vector index
 * @property creationTime Creation time of the vector index as a unix timestamp in seconds
 */
@Serializable
public data class VectorIndex(
    @SerialName("indexName")
    public val indexName: String,
    @SerialName("bucketName")
    public val bucketName: String,
    @SerialName("dataType")
    public val dataType: VectorDataType,
    @SerialName("dimension")
    public val dimension: Int,
    @SerialName("distanceMetric")
    public val distanceMetric: DistanceMetric,
    @SerialName("metadataConfiguration")
    public val metadataConfiguration: MetadataConfiguration? = null,
    @SerialName("creationTime")
    public val creationTime: Long,
)
