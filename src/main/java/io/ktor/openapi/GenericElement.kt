/*
 * Turns any serializable value into a GenericNode by running its serializer against one of three
 * element encoders, picked by the kind of its descriptor. The companion also offers a prebuilt
 * ContentSerializer that pairs a null serializer with a map serializer whose keys use
 * KeySerializer and whose values use GenericElementSerializer.
 */
package io.ktor.openapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import unnamed.AbstractSerialEncoder
import unnamed.ContentSerializer
import unnamed.GenericElementSerializer
import unnamed.GenericNode
import unnamed.KeySerializer
import unnamed.MapElementEncoder
import unnamed.NullSerializer
import unnamed.ObjectElementEncoder
import unnamed.PrimitiveElementEncoder
import unnamed.SerialKinds
import unnamed.mapSerializer

@Serializable(GenericElementSerializer::class)
public sealed class GenericElement {

    public companion object {
        public val elementSerializer: ContentSerializer =
            ContentSerializer(NullSerializer, mapSerializer(KeySerializer, GenericElementSerializer()))

        /**
         * The value is serialized into the encoder first, and only then does buildNode read the
         * result back. The encoder is the only state shared by the two calls, so they must run in
         * this order.
         */
        public fun <T> encodeToGeneric(value: T, serializer: KSerializer<T>): GenericNode {
            val descriptor: SerialDescriptor = serializer.descriptor
            // This callback does nothing with what it receives; the result comes from buildNode
            // instead.
            val consumer: (GenericNode) -> Unit = {}
            // The encoder is chosen by the kind of the value's descriptor
            val kind = descriptor.kind
            val encoder: AbstractSerialEncoder = if (kind == SerialKinds.primitiveKind) {
                PrimitiveElementEncoder(consumer, true)
            } else if (kind == SerialKinds.mapKind) {
                MapElementEncoder(consumer)
            } else {
                // Any kind other than the primitive and map kinds goes to the object encoder.
                ObjectElementEncoder(consumer)
            }
            serializer.serialize(encoder, value)
            return encoder.buildNode()
        }
    }
}
