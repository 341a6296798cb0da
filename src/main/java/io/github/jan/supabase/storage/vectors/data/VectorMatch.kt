package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Vector match result from query
 *
 * @property key Vector key
 * @property metadata Custom metadata if requested
 * @property data Float array if requested (uses `@SerialName`)
 * @property distance Distance from the query vector
 */
@Serializable
public data class VectorMatch(
    public val key: String,
    public val metadata: JsonObject? = null,
    @SerialName("data")
    public val data: VectorData? = null,
    public val distance: Double,
)
