/* Plain stand-ins for kotlin-reflect's descriptor types under the descriptive names InnerTypeCopy and ScopeConflictCollector use: TypeParameterDescriptor and what it answers (DeclarationDescriptor, its visitor, Annotations, Name, TypeConstructor, StorageManager, SimpleType, Variance, SourceElement), and the override strategy of a given-functions scope with its members and class. */
package unnamed

/** TypeParameterDescriptor. */
interface TypeParamDescriptor {
    fun getOriginal(): TypeParamDescriptor
    fun isReified(): Boolean
    fun evaluate(context: DeclarationVisitor, arguments: Any?): Any?
    fun getAnnotations(): AnnotationList
    fun getIndex(): Int
    fun getName(): SymbolName
    fun getTypeParameter(): TypeParamRef
    fun getLowerBound(): BoundType
    fun getType(): TypeValue
    fun getUpperBounds(): List<*>
    fun getVariance(): VarianceInfo
    fun isNullable(): Boolean
    fun getOwner(): OwnerDeclaration
    fun getContainer(): ContainerRef
}

/** DeclarationDescriptor, the owner of a type parameter. */
interface OwnerDeclaration

/** DeclarationDescriptorVisitor. */
interface DeclarationVisitor

/** Annotations. */
interface AnnotationList

/** Name. */
data class SymbolName(val name: String)

/** TypeConstructor. */
interface TypeParamRef

/** StorageManager. */
interface BoundType

/** SimpleType. */
interface TypeValue

/** Variance. */
enum class VarianceInfo { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

/** SourceElement. */
interface ContainerRef

/** CallableMemberDescriptor. */
interface Member

/** The class whose scope is being filled, printed by its name. */
class ScopeInfo(@JvmField val name: String)

/** OverridingStrategy: told of each fake override added and of each conflict. */
abstract class ScopeVisitor {
    abstract fun onAdd(member: Member)

    abstract fun onConflict(member: Member, member2: Member)
}
