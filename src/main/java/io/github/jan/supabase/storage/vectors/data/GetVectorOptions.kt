package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options to fetch a vector
 *
 * @property name Name of the vector (required)
 * @property prefix Prefix it is looked up under (required)
 * @property tags Tags to match (default: empty)
 * @property returnData Whether to include vector `data` in the response (default: not sent)
 * @property returnMetadata Whether to include vector `metadata` in the response (default: not sent)
 */
@Serializable
public data class GetVectorOptions(
    public val name: String,
    public val prefix: String,
    public val tags: List<String> = ArrayList(),
    @SerialName("returnData")
    public val returnData: Boolean? = null,
    @SerialName("returnMetadata")
    public val returnMetadata: Boolean? = null,
)
