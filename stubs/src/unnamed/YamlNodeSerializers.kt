/* Stand-ins for kaml's node serializers (YamlNodeSerializer, YamlListSerializer, ...), which no file holds. The node
   classes here carry no content: each is written as an empty structure under its serial name and read back as a new
   node; the sealed YamlNode, with no subclass here, goes through kotlinx.serialization's SealedClassSerializer. */
package unnamed

import com.charleskorn.kaml.YamlList
import com.charleskorn.kaml.YamlMap
import com.charleskorn.kaml.YamlNode
import com.charleskorn.kaml.YamlNull
import com.charleskorn.kaml.YamlScalar
import com.charleskorn.kaml.YamlTaggedNode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EmptyNodeSerializer<T : Any>(serialName: String, private val create: () -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) = encoder.beginStructure(descriptor).endStructure(descriptor)

    override fun deserialize(decoder: Decoder): T {
        val input = decoder.beginStructure(descriptor)
        while (input.decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) {
        }
        input.endStructure(descriptor)
        return create()
    }
}

@OptIn(InternalSerializationApi::class)
class YamlNodeSerializerHolder {
    companion object {
        /**
         * With no subclass registered, writing any node through this serializer throws a
         * SerializationException, whereas kaml's YamlNodeSerializer hands each node to the
         * serializer for its kind.
         */
        @JvmField
        val INSTANCE: KSerializer<YamlNode> =
            SealedClassSerializer("com.charleskorn.kaml.YamlNode", YamlNode::class, emptyArray(), emptyArray())
    }
}

class YamlListSerializerHolder {
    companion object {
        @JvmField
        val INSTANCE: KSerializer<YamlList> = EmptyNodeSerializer("com.charleskorn.kaml.YamlList") { YamlList() }
    }
}

class YamlMapSerializerHolder {
    companion object {
        @JvmField
        val INSTANCE: KSerializer<YamlMap> = EmptyNodeSerializer("com.charleskorn.kaml.YamlMap") { YamlMap() }
    }
}

class YamlNullSerializerHolder {
    companion object {
        @JvmField
        val INSTANCE: KSerializer<YamlNull> = EmptyNodeSerializer("com.charleskorn.kaml.YamlNull") { YamlNull() }
    }
}

class YamlScalarSerializerHolder {
    companion object {
        @JvmField
        val INSTANCE: KSerializer<YamlScalar> = EmptyNodeSerializer("com.charleskorn.kaml.YamlScalar") { YamlScalar() }
    }
}

class YamlTaggedNodeSerializerHolder {
    companion object {
        @JvmField
        val INSTANCE: KSerializer<YamlTaggedNode> = EmptyNodeSerializer("com.charleskorn.kaml.YamlTaggedNode") { YamlTaggedNode() }
    }
}
