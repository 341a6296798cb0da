package io.ktor.openapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import unnamed.DescriptorFactory
import unnamed.SecurityRequirementSerializer

// Security Requirement (global protection)
@Serializable(with = SecurityRequirementSerializer::class)
public data class Security(
    @JvmField val requirements: List<Map<String, List<String>>> = emptyList(),
) {
    /** The serializer's constructor: bit 0 of [seen] marks requirements as read; it is required. */
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, requirements: List<Map<String, List<String>>>?) : this(
        requirements.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, SecurityRequirementSerializer.instance.descriptor) }!!,
    )

    public companion object {
        /** The element serializers, built on first use (DescriptorFactory's kind 12: a list of maps from names to scope lists). */
        @JvmField
        public val serializers: Array<Lazy<Any?>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorFactory(12)))
    }
}
