/* Plain stand-ins for the kotlin-reflect type classes CapturedTypeImpl (NewCapturedType) reaches: UnwrappedType, SimpleType (as SimpleTypeBase), CapturedTypeMarker, TypeAttributes, CaptureStatus, TypeConstructor (as TypeConstructorMarker), NewCapturedTypeConstructor, TypeProjection (as CapturedTypeProjection), KotlinTypeRefiner, MemberScope (as ResolutionScope) and the error scope (ErrorUtils, ErrorScopeKind), the supertypes refinement (d3). */
package unnamed

/** UnwrappedType. */
abstract class UnwrappedType {
    abstract fun getParameters(): List<*>

    abstract fun getMemberScope(): ResolutionScope

    abstract fun refine(refiner: KotlinTypeRefiner): UnwrappedType

    abstract fun getAttributes(): TypeAttributes

    abstract fun getConstructor(): TypeConstructorMarker

    abstract fun isMarkedNullable(): Boolean

    abstract fun replaceAttributes(attributes: TypeAttributes): UnwrappedType

    abstract fun withNullability(nullable: Boolean): UnwrappedType
}

/** SimpleType (ReflectTypeModel.kt's SimpleType stands for it elsewhere). */
abstract class SimpleTypeBase : UnwrappedType() {
    abstract fun copyWithNullability(nullable: Boolean): SimpleTypeBase

    abstract fun copyWithAttributes(attributes: TypeAttributes): SimpleTypeBase

    abstract fun refineInternal(refiner: KotlinTypeRefiner): SimpleTypeBase
}

/** CapturedTypeMarker. */
interface CapturedTypeMarker

/** TypeAttributes. */
class TypeAttributes {
    companion object {
        @JvmField
        val Empty = TypeAttributes()
    }
}

/** CaptureStatus. */
enum class CaptureStatus { FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION }

/** TypeConstructorMarker, which TypeConstructor extends. */
interface TypeConstructorMarker

/** KotlinTypeRefiner: refines one type. */
fun interface KotlinTypeRefiner {
    fun refineType(type: Any?): Any?
}

/** TypeProjection over its type. */
class CapturedTypeProjection(@JvmField val type: Any?) {
    fun refine(refiner: KotlinTypeRefiner): CapturedTypeProjection = CapturedTypeProjection(refiner.refineType(type))
}

/** NewCapturedTypeConstructor: the projection, its supertypes' computation, the original, the type parameter. */
class NewCapturedTypeConstructor(@JvmField val projection: CapturedTypeProjection, @JvmField val supertypesComputation: (() -> List<*>)?, @JvmField val original: NewCapturedTypeConstructor?, @JvmField val typeParameter: Any?) : TypeConstructorMarker

/** The supertypes of a refined captured type: the original's, each refined (kind 26). */
class d3(private val captured: NewCapturedTypeConstructor, private val refiner: KotlinTypeRefiner, private val kind: Byte) : () -> List<*> {
    override fun invoke(): List<*> = captured.supertypesComputation!!.invoke().map { refiner.refineType(it) }
}

/** ResolutionScope, which MemberScope extends. */
interface ResolutionScope

/** ErrorScopeKind. */
enum class ErrorScopeKind { CAPTURED_TYPE_SCOPE }

object ErrorUtils {
    /** createErrorScope(kind, throwExceptions, args). */
    @JvmStatic
    fun createErrorScope(kind: ErrorScopeKind, throwExceptions: Boolean, vararg formatParams: String): ResolutionScope = ErrorScope(kind, throwExceptions)
}

/** An error scope of one kind. */
data class ErrorScope(val kind: ErrorScopeKind, val throwExceptions: Boolean) : ResolutionScope
