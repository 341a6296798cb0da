package io.ktor.openapi

import kotlinx.serialization.Serializable
import unnamed.CompositeSerializer

/**
 * Reference uses Nothing, so covariance lets it stand for any ReferenceOr<T>.
 */
@Serializable(with = CompositeSerializer::class)
public sealed class ReferenceOr<out T> {
    public data class Reference(val ref: String) : ReferenceOr<Nothing>()
    public data class Value<T>(val value: T) : ReferenceOr<T>()
}
