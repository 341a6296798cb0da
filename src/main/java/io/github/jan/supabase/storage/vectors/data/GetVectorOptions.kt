package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options to fetch a vector
 *
 * @property returnData Whether to include vector `data` in the response (default: `false`)
 * @property returnMetadata Whether to include vector `metadata` in the response (default: `false`)
 */
@Serializable
public data class GetVectorOptions(
    @SerialName("returnData")
    public val returnData: Boolean = false,
    @SerialName("returnMetadata")
    public val returnMetadata: Boolean = false,
)
