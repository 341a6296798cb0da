package io.github.jan.supabase.storage.vectors.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values of a vector
 */
@Serializable
public data class VectorData(
    @SerialName("float32")
    public val float32: List<Float>,
)
