/* Stand-ins for ktor-openapi's generic element tree and the encoders that build it (library classes no file holds):
   the nodes, the sink a child encoder hands its node to (NodeFactory, an R8-merged lambda class), and the list, map,
   object and primitive encoders under AbstractSerialEncoder; the serializers GenericElement names hand on to
   kotlinx.serialization's builtins. */
package unnamed

import io.ktor.openapi.GenericElement
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonNull

/** A node of the generic tree: a value with its serializer, null, a list, or named fields (objects and maps). */
sealed class Node

data class ValueNode(val value: Any, val serializer: KSerializer<*>) : Node()

object NullNode : Node()

data class ListNode(val items: List<Node>) : Node()

data class ObjectNode(val fields: Map<String, Node>) : Node()

typealias GenericNode = Node

/** Where an encoder's finished nodes go; flush() is called when a structure ends. */
abstract class EncodingSink {
    abstract fun flush()
}

/** A plain consumer given to a root encoder; the root keeps its own node. */
class ConsumerSink(val consumer: (Node) -> Unit) : EncodingSink() {
    override fun flush() {
    }
}

/** A child encoder's sink: when the child's structure ends, its node goes to the parent. */
class NodeFactory(val parent: AbstractSerialEncoder, val kind: Byte) : EncodingSink(), (Node) -> Unit {
    override fun invoke(node: Node) = parent.emitNode(node)

    override fun flush() {
        val child = parent.childEncoder ?: return
        parent.childEncoder = null
        parent.emitNode(child.buildNode())
    }
}

private fun sinkOf(consumer: (Node) -> Unit): EncodingSink = consumer as? EncodingSink ?: ConsumerSink(consumer)

/** Encodes one primitive value; [root] tells a top-level value from a nested one. */
class PrimitiveElementEncoder(consumer: (Node) -> Unit, private val root: Boolean) : AbstractSerialEncoder(sinkOf(consumer)) {
    private var node: Node = NullNode

    override fun buildNode(): Node = node

    override fun emitNode(node: Node) {
        this.node = node
    }

    override fun isRootNode(): Boolean = root

    override fun encodeNull() = emitNode(NullNode)
}

/** Encodes a list: each element's node in order; [root] is false for a list nested in another structure. */
class ListSerialEncoder(consumer: (Node) -> Unit, val root: Boolean) : AbstractSerialEncoder(sinkOf(consumer)) {
    private val items = mutableListOf<Node>()

    override fun buildNode(): Node = ListNode(items.toList())

    override fun emitNode(node: Node) {
        items.add(node)
    }

    override fun isRootNode(): Boolean = true

    override fun encodeNull() = emitNode(NullNode)
}

/** Encodes an object: each element's node under its name; a root keeps the one node it is handed. */
open class ObjectSerialEncoder(consumer: (Node) -> Unit) : AbstractSerialEncoder(sinkOf(consumer)) {
    protected val fields = linkedMapOf<String, Node>()
    protected var key: String? = null
    private var result: Node? = null

    override fun buildNode(): Node = result ?: ObjectNode(LinkedHashMap(fields))

    override fun emitNode(node: Node) {
        val name = key
        if (name == null) {
            result = node
        } else {
            fields[name] = node
            key = null
        }
    }

    override fun isRootNode(): Boolean = true

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        key = descriptor.getElementName(index)
        return true
    }

    override fun encodeNull() = emitNode(NullNode)
}

/** Encodes a map: keys (even indexes) become field names, values (odd indexes) their nodes. */
class MapSerialEncoder(consumer: (Node) -> Unit) : ObjectSerialEncoder(consumer) {
    private var readingKey = false

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        readingKey = index % 2 == 0
        return true
    }

    override fun emitNode(node: Node) {
        if (readingKey) {
            key = ((node as? ValueNode)?.value ?: "null").toString()
            readingKey = false
        } else {
            super.emitNode(node)
        }
    }
}

typealias MapElementEncoder = MapSerialEncoder
typealias ObjectElementEncoder = ObjectSerialEncoder

/** kotlinx.serialization's AbstractEncoder under the name AbstractSerialEncoder extends. */
abstract class BaseEncoder : kotlinx.serialization.encoding.AbstractEncoder()

/** The kinds GenericElement chooses an encoder by. */
object SerialKinds {
    @JvmField
    val primitiveKind: SerialKind = PrimitiveKind.STRING

    @JvmField
    val mapKind: SerialKind = StructureKind.MAP

    @JvmField
    val CONTEXTUAL: SerialKind = SerialKind.CONTEXTUAL
}

object KeySerializer : KSerializer<String> by String.serializer()

object NullSerializer : KSerializer<JsonNull> by JsonNull.serializer()

fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> =
    MapSerializer(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
class ContentSerializer(first: KSerializer<*>, second: KSerializer<*>) :
    KSerializer<Pair<Any?, Any?>> by PairSerializer(first as KSerializer<Any?>, second as KSerializer<Any?>)

@OptIn(InternalSerializationApi::class)
class GenericElementSerializer : KSerializer<GenericElement> by SealedClassSerializer(
    "io.ktor.openapi.GenericElement", GenericElement::class, emptyArray(), emptyArray(),
)
