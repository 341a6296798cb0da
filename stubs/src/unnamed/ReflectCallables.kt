/* Plain stand-ins for the kotlin-reflect callables ReturnTypeProvider (KParameterImpl's lazies) and TypeListProvider (a reflected property's lazies) reach, over java.lang.reflect and kotlin-reflect's public API: KParameterImpl, ParameterDescriptor, ReceiverParameterDescriptor, KCallableImpl with its caller and descriptor, computeAnnotations and the instance receiver (UtilKt), the declaration containers (KDeclarationContainerImpl, KClassImpl); the reflected property, its support check, the Java-type-to-KType conversion (kotlin-reflect's createType), empty list and map, and the lazy property type. */
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.javaField

/** ParameterDescriptor: its name and annotations. */
open class ParameterDescriptor(@JvmField val name: String, @JvmField val annotations: List<Annotation>) {
    override fun toString() = "parameter $name"
}

/** ReceiverParameterDescriptor. */
class ReceiverParameterDescriptor : ParameterDescriptor("<this>", emptyList())

/** KDeclarationContainerImpl. */
interface KDeclarationContainerImpl

/** KClassImpl over its Java class. */
class KClassImpl(private val jClass: Class<*>) : KDeclarationContainerImpl {
    fun getJClass() = jClass
}

/** KPackageImpl, a container with no class. */
class PackageContainer(@JvmField val facade: Class<*>) : KDeclarationContainerImpl

/** A callable's flag: c, its receiver is always its container's (else only for a fake override). */
class CallableFlag(private val receiverFromContainer: Boolean) {
    fun c() = receiverFromContainer
}

/** The caller over a Java method: its parameter types, the declaring class first for an instance method. */
class ReflectCaller(private val method: Method) {
    fun getParameterTypes(): List<Type> = (if (Modifier.isStatic(method.modifiers)) emptyList() else listOf(method.declaringClass)) + method.genericParameterTypes
}

/** CallableMemberDescriptor: its kind, 2 for a fake override. */
class CallableKind(private val kind: Int) {
    fun getKind() = kind
}

/** KCallableImpl: a Java method as a member of a container; a member declared in a superclass of the container's class is a fake override. */
class KCallableImpl @JvmOverloads constructor(private val method: Method, private val container: KDeclarationContainerImpl, @JvmField val n: CallableFlag = CallableFlag(false)) {
    @JvmField
    val receiver: ReceiverParameterDescriptor? = if (Modifier.isStatic(method.modifiers)) null else ReceiverParameterDescriptor()

    /** KParameterImpl for each parameter, the receiver first. */
    val parameters: List<KParameterImpl> = (listOfNotNull(receiver) + method.parameters.mapIndexed { index, parameter ->
        ParameterDescriptor(parameter.name, method.parameterAnnotations[index].toList())
    }).mapIndexed { index, descriptor -> KParameterImpl(this, index, descriptor) }

    fun getCaller() = ReflectCaller(method)

    fun getDescriptor() = CallableKind(if (container is KClassImpl && container.getJClass() != method.declaringClass) 2 else 0)

    fun getContainer() = container
}

/** KParameterImpl: its callable, index and descriptor; annotations and the Java type are computed once. */
class KParameterImpl(@JvmField val callable: KCallableImpl, @JvmField val index: Int, private val descriptor: ParameterDescriptor) {
    val annotations by lazy(ReturnTypeProvider(this, 0))

    val javaType by lazy(ReturnTypeProvider(this, 1))

    fun getDescriptor() = descriptor
}

/** kotlin-reflect's utilities: computeAnnotations, and the callable's instance receiver parameter. */
object UtilKt {
    @JvmStatic
    fun computeAnnotations(descriptor: ParameterDescriptor) = descriptor.annotations

    @JvmStatic
    fun getInstanceReceiverParameter(callable: KCallableImpl) = callable.receiver
}

/** KPropertyImpl over kotlin-reflect's property: its return type's arguments and its Java field; its lazies are TypeListProvider's. */
class ReflectedProperty(@JvmField val property: KProperty<*>) {
    val typeParameters by lazy(TypeListProvider(this, 0))

    val arguments by lazy(TypeListProvider(this, 1))

    val fieldType by lazy(TypeListProvider(this, 2))

    val returnType by lazy(TypeListProvider(this, 3))

    fun typeArguments(): List<*> = property.returnType.arguments

    fun javaField(): Field? = property.javaField
}

/** A property's Java field type is read only where it has a backing field. */
object PropertyChecks {
    @JvmStatic
    fun isUnsupported(property: ReflectedProperty) = property.javaField() == null

    @JvmStatic
    fun requireSupported(property: ReflectedProperty) {
        if (isUnsupported(property)) throw UnsupportedOperationException("Property has no backing field: ${property.property}")
    }
}

/** A Java type as a KType, through kotlin-reflect's createType (type variables of a class only). */
object TypeConverter {
    @JvmStatic
    fun convert(type: Type, substitution: Map<*, *>, owner: Any?, nullable: Boolean, flexible: Boolean, annotations: Any?, mask: Int): KType = when (type) {
        is ParameterizedType -> (type.rawType as Class<*>).kotlin.createType(type.actualTypeArguments.map(::projection))
        is GenericArrayType -> Array::class.createType(listOf(projection(type.genericComponentType)))
        is Class<*> -> if (type.isArray && !type.componentType.isPrimitive) Array::class.createType(listOf(projection(type.componentType)))
            else type.kotlin.createType(type.kotlin.typeParameters.map { KTypeProjection.STAR })
        is TypeVariable<*> -> (type.genericDeclaration as Class<*>).kotlin.typeParameters.first { it.name == type.name }.createType()
        else -> throw IllegalArgumentException("Unsupported Java type: $type")
    }

    private fun projection(type: Type): KTypeProjection = when {
        type !is WildcardType -> KTypeProjection.invariant(convert(type, NoEntries.INSTANCE, null, false, false, null, 30))
        type.lowerBounds.isNotEmpty() -> KTypeProjection.contravariant(convert(type.lowerBounds[0], NoEntries.INSTANCE, null, false, false, null, 30))
        type.upperBounds[0] == Any::class.java -> KTypeProjection.STAR
        else -> KTypeProjection.covariant(convert(type.upperBounds[0], NoEntries.INSTANCE, null, false, false, null, 30))
    }
}

/** kotlin's EmptyList under the name TypeListProvider uses. */
object NoItems {
    @JvmField
    val INSTANCE = EmptyList.INSTANCE
}

/** kotlin's EmptyMap. */
object NoEntries {
    @JvmField
    val INSTANCE: Map<Any?, Any?> = emptyMap()
}

/** A property's return type, computed once. */
class LazyPropertyType(@JvmField val property: ReflectedProperty) {
    val type by lazy { property.property.returnType }
}
