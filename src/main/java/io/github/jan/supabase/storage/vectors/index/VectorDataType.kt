package io.github.jan.supabase.storage.vectors.index

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data type of vectors stored in the index.
 */
@Serializable
public enum class VectorDataType {
    /**
     * 32-bit floating point (IEEE 754 single precision)
     */
    @SerialName("float32")
    Float32
}
