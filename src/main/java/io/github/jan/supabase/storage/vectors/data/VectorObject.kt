package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Vector object with key/value structure
 *
 * @property key Vector key
 * @property metadata Custom metadata associated with the vector
 * @property data Vector embeddings array
 */
@Serializable
public data class VectorObject(
    public val key: String,
    public val metadata: JsonObject? = null,
    public val data: VectorData,
)
