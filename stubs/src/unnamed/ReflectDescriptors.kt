/* Plain stand-ins for kotlin-reflect's descriptor types under the names InnerTypeCopy and ScopeConflictCollector use: TypeParameterDescriptor (as TypeParamDescriptor) and what it answers (DeclarationDescriptor, its visitor, Name as SymbolName, SourceElement; its annotations, type constructor, storage manager, default type and variance are those of ReflectTypeModel.kt and BuiltInsPackages.kt), and the override strategy of a given-functions scope with its members and class. */
package unnamed

/** TypeParameterDescriptor. */
interface TypeParamDescriptor {
    fun getOriginal(): TypeParamDescriptor
    fun isReified(): Boolean
    fun accept(visitor: DeclarationDescriptorVisitor, data: Any?): Any?
    fun getAnnotations(): Annotations
    fun getIndex(): Int
    fun getName(): SymbolName
    fun getTypeConstructor(): TypeConstructorMarker
    fun getStorageManager(): StorageManager
    fun getDefaultType(): SimpleType
    fun getUpperBounds(): List<*>
    fun getVariance(): Variance
    fun isNullable(): Boolean
    fun getContainingDeclaration(): DeclarationDescriptor
    fun getSource(): SourceElement
}

/** DeclarationDescriptor, the owner of a type parameter. */
interface DeclarationDescriptor

/** DeclarationDescriptorVisitor. */
interface DeclarationDescriptorVisitor

/** Name. */
data class SymbolName(val name: String)

/** SourceElement. */
interface SourceElement

/** CallableMemberDescriptor. */
interface CallableMemberDescriptor

/** The class whose scope is being filled, printed by its name. */
class ScopeInfo(@JvmField val name: String)

/** OverridingStrategy: told of each fake override added and of each conflict. */
abstract class OverridingStrategy {
    abstract fun addFakeOverride(member: CallableMemberDescriptor)

    abstract fun onConflict(member: CallableMemberDescriptor, member2: CallableMemberDescriptor)
}
