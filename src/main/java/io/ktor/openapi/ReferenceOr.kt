/*
 * Holds either a reference string or an inline T, converted by ReferenceOrSerializer.
 */
package io.ktor.openapi

import kotlinx.serialization.Serializable
import unnamed.ReferenceOrSerializer

@Serializable(with = ReferenceOrSerializer::class)
public sealed class ReferenceOr<out T> {
    /**
     * Typed as ReferenceOr<Nothing>, so with out T it fits any ReferenceOr<T>.
     */
    public data class Reference(val ref: String, val dynamic: Boolean = false) : ReferenceOr<Nothing>()
    public data class Value<T>(val value: T) : ReferenceOr<T>()
}
