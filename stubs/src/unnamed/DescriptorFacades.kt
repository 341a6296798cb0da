/* Stand-ins for kotlinx.serialization's descriptor building and helpers under the descriptive names
   CompositeSerializer uses (buildSerialDescriptor, ClassSerialDescriptorBuilder, SerialDescriptorImpl,
   ContextDescriptor, StringSerializer, the Triple's missing-element marker, ...): each hands on to kotlinx or the stdlib. */
@file:OptIn(InternalSerializationApi::class, SealedSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.reflect.KClass

/** The structure kinds a descriptor is built with. */
enum class StructureKinds(val kind: SerialKind) {
    CLASS(StructureKind.CLASS),
    OBJECT(StructureKind.OBJECT),
}

/** Collects a descriptor's elements: name, descriptor, optional. */
class DescriptorBuilder(val serialName: String) {
    @JvmField
    val elementNames = mutableListOf<String>()
    @JvmField
    var annotations: List<Annotation> = emptyList()
    private val elements = mutableListOf<Triple<String, SerialDescriptor, Boolean>>()

    fun element(name: String, descriptor: SerialDescriptor, optional: Boolean) {
        elementNames.add(name)
        elements.add(Triple(name, descriptor, optional))
    }

    internal fun addTo(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = annotations
        elements.forEach { (name, descriptor, optional) -> builder.element(name, descriptor, isOptional = optional) }
    }
}

/** A built descriptor, handing every member on to kotlinx's. */
class BuiltDescriptor(val delegate: SerialDescriptor) : SerialDescriptor by delegate {
    constructor(
        serialName: String, kind: StructureKinds, elementsCount: Int, typeParameters: List<SerialDescriptor>, builder: DescriptorBuilder,
    ) : this(
        if (kind == StructureKinds.CLASS) buildClassSerialDescriptor(serialName, *typeParameters.toTypedArray()) { builder.addTo(this) }
        else buildSerialDescriptor(serialName, kind.kind, *typeParameters.toTypedArray()) { builder.addTo(this) },
    )

    override fun equals(other: Any?): Boolean = delegate == (if (other is BuiltDescriptor) other.delegate else other)

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()
}

/** A contextual descriptor that remembers the class it stands for. */
class ContextualDescriptor(val original: SerialDescriptor, val kClass: ClassRef) : SerialDescriptor by original

/** Builder lambdas (R8-merged): kind 6 adds a Triple's first, second and third from the serializer's three. */
class ElementsInitializer(val owner: CompositeSerializer, val kind: Byte) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("first", (owner.firstSerializer as KSerializer<*>).descriptor)
        builder.element("second", (owner.secondSerializer as KSerializer<*>).descriptor)
        builder.element("third", (owner.thirdSerializer as KSerializer<*>).descriptor)
    }
}

/** Builder lambdas (R8-merged): kind 4 gives a contextual descriptor its fallback serializer's annotations. */
class DescriptorInitializer(val owner: CompositeSerializer, val kind: Byte) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = (owner.secondSerializer as KSerializer<*>?)?.descriptor?.annotations.orEmpty()
    }
}

object Descriptors {
    @JvmStatic
    fun ofKind(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): BuiltDescriptor =
        BuiltDescriptor(buildSerialDescriptor(serialName, kind, *typeParameters))

    @JvmStatic
    fun ofKindWith(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, init: DescriptorInitializer): BuiltDescriptor =
        BuiltDescriptor(buildSerialDescriptor(serialName, kind, *typeParameters, builder = init))

    @JvmStatic
    fun ofClass(serialName: String, typeParameters: Array<SerialDescriptor>, init: ElementsInitializer): BuiltDescriptor =
        BuiltDescriptor(buildClassSerialDescriptor(serialName, *typeParameters, builderAction = init))
}

/** kotlinx's StringSerializer. */
object TextSerializer : KSerializer<String> by String.serializer() {
    @JvmField
    val DESCRIPTOR: SerialDescriptor = String.serializer().descriptor
}

/** A class given to a contextual serializer. */
interface ClassRef : KClass<Any>

/** A serializer given as a contextual fallback. */
interface BaseSerializer<T> : KSerializer<T>

object SerializerErrors {
    @JvmStatic
    fun notRegistered(kClass: ClassRef): Nothing =
        throw SerializationException("Serializer for class '${kClass.simpleName}' is not found.")
}

object Markers {
    /** Marks a Triple element not read yet. */
    @JvmField
    val UNSET = Any()
}

object StringFunctions {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()

    @JvmStatic
    fun stripPrefix(prefix: String, text: String) = text.removePrefix(prefix)
}

object ArrayFunctions {
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}

object TextFunctions {
    @JvmStatic
    fun concat(text: String, value: Int): String = text + value
}
