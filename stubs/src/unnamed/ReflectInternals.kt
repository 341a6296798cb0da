/* Stand-ins for the kotlin-reflect internals the reflect fragments name, handing on to kotlin-reflect: JvmProtoBuf (registerAllExtensions) and ExtensionRegistryLite; ConstantValue, KotlinType, ModuleDescriptor, ErrorTypes and ErrorTypeKind for ErrorConstantValue and FlexibleTypeMapper (ErrorUtils makes the error type). */
package unnamed

class ExtensionRegistryLite {
    @JvmField
    val registry: kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite = kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite.newInstance()
}

object JvmProtoBuf {
    @JvmStatic
    fun registerAllExtensions(registry: ExtensionRegistryLite) = kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.registerAllExtensions(registry.registry)
}

interface ModuleDescriptor

/** KotlinType: its constructor, arguments, nullability and annotations; unwrap gives the simple or flexible type it is (ReflectTypeModel.kt). */
abstract class KotlinType {
    abstract fun getConstructor(): TypeConstructor

    abstract fun getArguments(): List<TypeProjection>

    abstract fun isMarkedNullable(): Boolean

    open fun getAnnotations(): Annotations = Annotations.EMPTY

    abstract fun unwrap(): Resolved
}

abstract class ConstantValue(@JvmField val boxed: Any?) {
    abstract fun getValue(): Any?

    abstract fun getType(module: ModuleDescriptor?): KotlinType
}

enum class ErrorTypeKind { ERROR_CONSTANT_VALUE, ERROR_RAW_TYPE }

object ErrorTypes {
    @JvmStatic
    fun create(kind: ErrorTypeKind, arguments: Array<String>) =
        ErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.valueOf(kind.name), *arguments))
}
