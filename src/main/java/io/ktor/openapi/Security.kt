package io.ktor.openapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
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
        /** The element serializers, built on first use. */
        @JvmField
        public val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MapSerializer(String.serializer(), ListSerializer(String.serializer()))) },
        )
    }
}
