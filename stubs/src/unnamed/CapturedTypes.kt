/* Plain stand-ins under obfuscated names for the kotlin-reflect type classes CapturedTypeImpl (NewCapturedType) reaches: UnwrappedType (ds5), SimpleType (uz4), CapturedTypeMarker (e30), TypeAttributes (in5), CaptureStatus (t20), TypeConstructor (nn5), NewCapturedTypeConstructor (fh3), TypeProjection (oo5), KotlinTypeRefiner (to2), MemberScope (n83) and the error scope (dc1, yb1), the supertypes refinement (d3). */
package unnamed

/** UnwrappedType. */
abstract class ds5 {
    abstract fun getParameters(): List<*>

    abstract fun getMemberScope(): n83

    abstract fun refine(refiner: to2): ds5

    abstract fun getAttributes(): in5

    abstract fun getConstructor(): nn5

    abstract fun isMarkedNullable(): Boolean

    abstract fun replaceAttributes(attributes: in5): ds5

    abstract fun withNullability(nullable: Boolean): ds5
}

/** SimpleType. */
abstract class uz4 : ds5() {
    abstract fun copyWithNullability(nullable: Boolean): uz4

    abstract fun copyWithAttributes(attributes: in5): uz4

    abstract fun refineInternal(refiner: to2): uz4
}

/** CapturedTypeMarker. */
interface e30

/** TypeAttributes; p is Empty. */
class in5 {
    companion object {
        @JvmField
        val p = in5()
    }
}

/** CaptureStatus. */
enum class t20 { FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION }

/** TypeConstructor. */
interface nn5

/** KotlinTypeRefiner; a refines one type. */
fun interface to2 {
    fun a(type: Any?): Any?
}

/** TypeProjection over its type; d refines it. */
class oo5(@JvmField val type: Any?) {
    fun d(refiner: to2): oo5 = oo5(refiner.a(type))
}

/** NewCapturedTypeConstructor: the projection (n), its supertypes' computation (o), the original (p), the type parameter (q). */
class fh3(@JvmField val n: oo5, @JvmField val o: (() -> List<*>)?, @JvmField val p: fh3?, @JvmField val q: Any?) : nn5

/** The supertypes of a refined captured type: the original's, each refined (kind 26). */
class d3(private val captured: fh3, private val refiner: to2, private val kind: Byte) : () -> List<*> {
    override fun invoke(): List<*> = captured.o!!.invoke().map { refiner.a(it) }
}

/** MemberScope. */
interface n83

/** ErrorScopeKind. */
enum class yb1 { CAPTURED_TYPE_SCOPE }

object dc1 {
    /** ErrorUtils.createErrorScope(kind, throwExceptions, args). */
    @JvmStatic
    fun a(kind: yb1, throwExceptions: Boolean, vararg formatParams: String): n83 = ErrorScope(kind, throwExceptions)
}

/** An error scope of one kind. */
data class ErrorScope(val kind: yb1, val throwExceptions: Boolean) : n83
