/* Stand-ins for the pieces supabase-kt auth's compiled models (MfaFactor, ProviderConfig, SignupConfig) use and no file
   holds: UserMfaFactor's generated serializer, LinkType.Config (LinkTypeConfig), the Config serializer's lazy initializer, and
   kotlinx/stdlib helpers under the descriptive names they use, each handing on to kotlinx.serialization or the stdlib. */
@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.time.Instant

/** UserMfaFactor's serializer: id, created_at, updated_at, status and factor_type required; friendly_name and
 *  last_challenged_at optional; the times as ISO-8601 strings. */
object MfaFactorSerializer : KSerializer<MfaFactor> {
    private val names = listOf("id", "created_at", "updated_at", "status", "friendly_name", "factor_type", "last_challenged_at")
    private val optional = setOf(4, 6)
    private val time = Instant.serializer()

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("io.github.jan.supabase.auth.user.UserMfaFactor") {
        names.forEachIndexed { index, name ->
            val type = if (index == 1 || index == 2 || index == 6) time.descriptor else String.serializer().descriptor
            element(name, type, isOptional = index in optional)
        }
    }

    override fun serialize(encoder: Encoder, value: MfaFactor) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeSerializableElement(descriptor, 1, time, value.createdAt)
        output.encodeSerializableElement(descriptor, 2, time, value.updatedAt)
        output.encodeStringElement(descriptor, 3, value.status)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.friendlyName != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.friendlyName)
        }
        output.encodeStringElement(descriptor, 5, value.factorType)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.lastChallengedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 6, time, value.lastChallengedAt)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MfaFactor {
        val input = decoder.beginStructure(descriptor)
        val values = arrayOfNulls<Any>(7)
        var seen = 0
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            values[index] = when (index) {
                0, 3, 5 -> input.decodeStringElement(descriptor, index)
                1, 2 -> input.decodeSerializableElement(descriptor, index, time)
                4 -> input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                6 -> input.decodeNullableSerializableElement(descriptor, index, time.nullable)
                else -> throw SerializationException("Unexpected index $index")
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        return MfaFactor(
            seen, values[0] as String?, values[1] as Instant?, values[2] as Instant?, values[3] as String?,
            values[4] as String?, values[5] as String?, values[6] as Instant?,
        )
    }
}

/** supabase-kt auth's LinkType.Config: the e-mail a link is made for; bit 0 of [seen] marks it as read. */
open class LinkTypeConfig(email: String?, seen: Int) {
    @JvmField
    val email: String? = email.takeIf { seen and 1 != 0 }
}

/** kotlinx's StringSerializer, as ProviderConfig names it. */
object TextCodec : KSerializer<String> by String.serializer()

object HashCodes {
    /** A data class's outlined hash step: (hash + text's hash) * factor. */
    @JvmStatic
    fun combine(hash: Int, factor: Int, text: String): Int = (hash + text.hashCode()) * factor
}

object SerializationChecks {
    @JvmStatic
    fun throwMissingFields(seen: Int, golden: Int, descriptor: SerialDescriptor) = throwMissingFieldException(seen, golden, descriptor)
}

/** kotlin's LazyThreadSafetyMode under the name the compiled models use. */
object LazyMode {
    @JvmField
    val PUBLICATION = LazyThreadSafetyMode.PUBLICATION
}
