/* Plain stand-ins for kotlin-reflect's type model under the names FlexibleTypeMapper (RawSubstitution) and TypeParameterLoader (LazyJavaTypeParameterDescriptor) use: types (UnwrappedType as Resolved, SimpleType, FlexibleTypeImpl, RawTypeImpl, ErrorType), projections, class and type parameter descriptors over java.lang.reflect, the Java type attributes, the raw-type upper bound eraser and projection computer, the factories and checks, the Java resolver context and JavaTypeResolver (a raw class type is erased through FlexibleTypeMapper), and the bound enhancement (no qualifiers: the bounds carry no annotations here). */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.jvm.internal.impl.name.Name

/** UnwrappedType: a simple or a flexible type. */
abstract class Resolved : KotlinType() {
    override fun unwrap(): Resolved = this
}

/** SimpleType. */
abstract class SimpleType : Resolved()

/** SimpleTypeImpl: a classifier's type with its arguments, and the member scope it was made with. */
class SimpleTypeImpl(
    private val annotations: Annotations,
    private val constructor: TypeConstructor,
    private val arguments: List<TypeProjection>,
    private val nullable: Boolean,
    @JvmField val memberScope: MemberScope? = null,
) : SimpleType() {
    override fun getConstructor() = constructor

    override fun getArguments() = arguments

    override fun isMarkedNullable() = nullable

    override fun getAnnotations() = annotations

    override fun toString() = "$constructor" + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (nullable) "?" else "")
}

/** FlexibleTypeImpl: lowerBound..upperBound; it answers as its lower bound. */
open class FlexibleTypeImpl(@JvmField val lowerBound: SimpleType, @JvmField val upperBound: SimpleType) : Resolved() {
    override fun getConstructor() = lowerBound.getConstructor()

    override fun getArguments() = lowerBound.getArguments()

    override fun isMarkedNullable() = lowerBound.isMarkedNullable()

    override fun toString() = "($lowerBound..$upperBound)"
}

/** RawTypeImpl: the flexible type of a Java raw type. */
class RawTypeImpl(lowerBound: SimpleType, upperBound: SimpleType) : FlexibleTypeImpl(lowerBound, upperBound) {
    override fun toString() = "raw " + super.toString()
}

/** ErrorType over kotlin-reflect's error type. */
class ErrorType(@JvmField val type: kotlin.reflect.jvm.internal.impl.types.KotlinType) : SimpleType() {
    private val constructor = object : TypeConstructor {
        override fun getDeclarationDescriptor(): ClassifierDescriptor? = null

        override fun getParameters() = emptyList<TypeParameterDescriptor>()

        override fun toString() = type.constructor.toString()
    }

    override fun getConstructor(): TypeConstructor = constructor

    override fun getArguments() = emptyList<TypeProjection>()

    override fun isMarkedNullable() = false

    override fun toString() = type.toString()
}

/** TypeConstructor. */
interface TypeConstructor : TypeConstructorMarker {
    fun getDeclarationDescriptor(): ClassifierDescriptor?

    fun getParameters(): List<TypeParameterDescriptor>
}

/** Annotations. */
interface Annotations {
    companion object {
        @JvmField
        val EMPTY = object : Annotations {}
    }
}

/** MemberScope. */
interface MemberScope : ResolutionScope

/** A class's member scope under a substitution. */
data class SubstitutedScope(val declaration: ClassDescriptor, val substitution: TypeSubstitution) : MemberScope

/** Variance. */
enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

/** TypeProjection. */
interface TypeProjection {
    fun getVariance(): Variance

    fun getType(): KotlinType
}

/** TypeProjectionImpl. */
class TypeProjectionImpl @JvmOverloads constructor(private val type: KotlinType, private val variance: Variance = Variance.INVARIANT) : TypeProjection {
    override fun getVariance() = variance

    override fun getType() = type

    override fun toString() = (if (variance == Variance.OUT_VARIANCE) "out " else if (variance == Variance.IN_VARIANCE) "in " else "") + type
}

/** StarProjectionImpl: its type is the parameter's first bound. */
class StarProjectionImpl(private val parameter: TypeParameterDescriptor) : TypeProjection {
    override fun getVariance() = Variance.OUT_VARIANCE

    override fun getType() = parameter.getUpperBounds().first()

    override fun toString() = "*"
}

/** ClassifierDescriptor. */
interface ClassifierDescriptor : ContainingDeclaration {
    fun getTypeConstructor(): TypeConstructor
}

/** DeclarationDescriptor. */
interface ContainingDeclaration

/** TypeParameterDescriptor. */
interface TypeParameterDescriptor : ClassifierDescriptor {
    fun getUpperBounds(): List<KotlinType>

    fun getVariance(): Variance

    fun getDefaultType(): SimpleType
}

/** ClassDescriptor over a Java class; its type parameters are loaded from the class's type variables, and it is its own type constructor. */
class ClassDescriptor(@JvmField val javaClass: Class<*>, context: LazyJavaResolverContext?) : ClassifierDescriptor, TypeConstructor {
    private val typeParameters by lazy {
        javaClass.typeParameters.mapIndexed { index, variable -> TypeParameterLoader(context, ReflectJavaTypeParameter(variable), index, this) }
    }

    fun getScope(substitution: TypeSubstitution): MemberScope = SubstitutedScope(this, substitution)

    override fun getTypeConstructor() = this

    override fun getDeclarationDescriptor() = this

    override fun getParameters(): List<TypeParameterDescriptor> = typeParameters

    override fun toString() = javaClass.kotlin.qualifiedName ?: javaClass.name
}

/** AbstractLazyTypeParameterDescriptor: the bounds are computed and substituted once, when first asked for; it is its own type constructor. */
abstract class AbstractLazyTypeParameterDescriptor(
    private val index: Int,
    @JvmField val annotations: LazyJavaAnnotations,
    @JvmField val containing: ContainingDeclaration,
    @Suppress("UNUSED_PARAMETER") storageManager: StorageManager,
    private val name: Name,
    private val variance: Variance,
    @JvmField val reified: Boolean,
) : TypeParameterDescriptor, TypeConstructor {
    private val bounds by lazy { substituteBounds(computeBounds()) }

    abstract fun substituteBounds(bounds: List<*>): List<*>

    abstract fun computeBounds(): List<*>

    @Suppress("UNCHECKED_CAST")
    override fun getUpperBounds() = bounds as List<KotlinType>

    override fun getVariance() = variance

    override fun getDefaultType(): SimpleType = SimpleTypeImpl(Annotations.EMPTY, this, emptyList(), false)

    override fun getTypeConstructor() = this

    override fun getDeclarationDescriptor() = this

    override fun getParameters() = emptyList<TypeParameterDescriptor>()

    override fun toString() = name.asString()
}

/** TypeSubstitution. */
abstract class TypeSubstitution {
    abstract fun get(kotlinType: KotlinType): TypeProjection
}

/** TypeUsage. */
enum class TypeUsage { COMMON, SUPERTYPE, TYPE_PARAMETER_BOUNDS }

/** JavaTypeFlexibility. */
enum class JavaTypeFlexibility { INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND }

/** JavaTypeAttributes: how a Java type is used, its flexibility, whether it is raw, and the type parameter whose bound it is. */
class JavaTypeAttributes(
    @JvmField val usage: TypeUsage,
    @JvmField val flexibility: JavaTypeFlexibility,
    @JvmField val isRaw: Boolean,
    @JvmField val isForAnnotationParameter: Boolean,
    @JvmField val upperBoundOfTypeParameter: Any?,
) {
    /** The synthetic constructor: inflexible. */
    constructor(usage: TypeUsage, isRaw: Boolean, isForAnnotationParameter: Boolean, upperBoundOfTypeParameter: Any?, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(usage, JavaTypeFlexibility.INFLEXIBLE, isRaw, isForAnnotationParameter, upperBoundOfTypeParameter)

    companion object {
        /** copy$default: the mask's bit 2 keeps the flexibility, bit 4 the raw flag. */
        @JvmStatic
        fun copy(attributes: JavaTypeAttributes, flexibility: JavaTypeFlexibility?, isRaw: Boolean, visited: Any?, defaultType: Any?, mask: Int) =
            JavaTypeAttributes(attributes.usage, if (mask and 2 != 0) attributes.flexibility else flexibility!!,
                if (mask and 4 != 0) attributes.isRaw else isRaw, attributes.isForAnnotationParameter, attributes.upperBoundOfTypeParameter)

        /** toAttributes(usage, isForAnnotationParameter, upperBoundOfTypeParameter). */
        @JvmStatic
        fun toAttributes(usage: TypeUsage, isForAnnotationParameter: Boolean, upperBoundOfTypeParameter: Any?, @Suppress("UNUSED_PARAMETER") mask: Int) =
            JavaTypeAttributes(usage, JavaTypeFlexibility.INFLEXIBLE, false, isForAnnotationParameter, upperBoundOfTypeParameter)
    }
}

/** TypeParameterUpperBoundEraser: a type parameter's first bound, followed through type parameters to a class. */
class TypeParameterUpperBoundEraser(@JvmField val projectionComputer: RawProjectionComputer) {
    fun getErasedUpperBound(parameter: TypeParameterDescriptor, attributes: JavaTypeAttributes): KotlinType {
        val bound = parameter.getUpperBounds().first()
        val declaration = bound.getConstructor().getDeclarationDescriptor()
        return if (declaration is TypeParameterDescriptor && declaration !== parameter) getErasedUpperBound(declaration, attributes) else bound
    }
}

/** RawProjectionComputer (merged lambda class, kind 26). */
class RawProjectionComputer(@JvmField val kind: Byte) {
    companion object {
        /** computeProjection: a star for the lower bound; for the upper bound, out the erased bound where it takes arguments, else a star. */
        @JvmStatic
        fun computeProjection(parameter: TypeParameterDescriptor, attributes: JavaTypeAttributes, eraser: TypeParameterUpperBoundEraser, erasedUpperBound: KotlinType): TypeProjection =
            if (attributes.flexibility != JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND && erasedUpperBound.getConstructor().getParameters().isNotEmpty())
                TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)
            else StarProjectionImpl(parameter)
    }
}

/** The refinement of a raw type's scope (a lambda of RawSubstitution). */
class ScopeFactory(@JvmField val declaration: ClassDescriptor, @JvmField val substitution: TypeSubstitution, @JvmField val type: SimpleType, @JvmField val attributes: JavaTypeAttributes)

/** KotlinTypeFactory. */
object KotlinTypeFactory {
    @JvmStatic
    fun simpleType(annotations: Annotations, constructor: TypeConstructor, arguments: List<TypeProjection>, nullable: Boolean): SimpleType =
        SimpleTypeImpl(annotations, constructor, arguments, nullable)

    @JvmStatic
    fun simpleTypeWithScope(annotations: Annotations, constructor: TypeConstructor, arguments: List<TypeProjection>, nullable: Boolean, memberScope: MemberScope, refinement: ScopeFactory): SimpleType =
        SimpleTypeImpl(annotations, constructor, arguments, nullable, memberScope)

    /** Equal bounds give the bound itself. */
    @JvmStatic
    fun flexibleType(lowerBound: SimpleType, upperBound: SimpleType): Resolved =
        if (lowerBound == upperBound) lowerBound else FlexibleTypeImpl(lowerBound, upperBound)
}

/** DynamicTypesKt.isDynamic: the JVM has no dynamic types. */
object DynamicTypesKt {
    @JvmStatic
    fun isDynamic(@Suppress("UNUSED_PARAMETER") type: KotlinType) = false
}

/** isError. */
object ErrorChecks {
    @JvmStatic
    fun isErrorType(type: KotlinType) = type.unwrap() is ErrorType
}

/** collectionSizeOrDefault under the names the reflect fragments use. */
object IterableUtils {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object Iterables {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

/** kotlin's EmptyList. */
object EmptyList {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}

/** Intrinsics.areEqual. */
object Intrinsics {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second
}

/** Name.identifier. */
object Names {
    @JvmStatic
    fun identifier(name: String): Name = Name.identifier(name)
}

/** LazyJavaResolverContext: the components (storage, module) and the JavaTypeResolver. */
class LazyJavaResolverContext(@JvmField val components: JavaResolverComponents) {
    @JvmField
    val typeResolver = JavaTypeResolver(this)
}

/** JavaResolverComponents: the storage manager and the module. */
class JavaResolverComponents(@JvmField val storageManager: StorageManager, @JvmField val module: ModuleDescriptorImpl)

/** ReflectJavaTypeParameter. */
class ReflectJavaTypeParameter(@JvmField val typeVariable: TypeVariable<*>)

/** LazyJavaAnnotations of a type parameter. */
class LazyJavaAnnotations(@JvmField val context: LazyJavaResolverContext, @JvmField val owner: ReflectJavaTypeParameter, @JvmField val areAnnotationsFreshlySupported: Boolean)

/** ReflectJavaClassifierType. */
class JavaClassType(@JvmField val reflectType: Type)

/** The built-in types a module answers: Any and Any?. */
class KotlinBuiltIns {
    private val any = ClassDescriptor(Any::class.java, null)

    fun getAnyType(): SimpleType = SimpleTypeImpl(Annotations.EMPTY, any, emptyList(), false)

    fun getNullableAnyType(): SimpleType = SimpleTypeImpl(Annotations.EMPTY, any, emptyList(), true)
}

/** JavaTypeResolver over java.lang.reflect: a class type is flexible (T..T?); a raw one is erased through RawSubstitution. */
class JavaTypeResolver(private val context: LazyJavaResolverContext) {
    fun transformJavaType(javaType: JavaClassType, attributes: JavaTypeAttributes): KotlinType {
        val type = javaType.reflectType
        if (type is TypeVariable<*>) {
            val owner = type.genericDeclaration as? Class<*> ?: return context.components.module.builtIns.getNullableAnyType()
            return TypeParameterLoader(context, ReflectJavaTypeParameter(type), owner.typeParameters.indexOf(type), ClassDescriptor(owner, context)).getDefaultType()
        }
        val javaClass = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: Any::class.java
        val declaration = ClassDescriptor(javaClass, context)
        val arguments = (type as? ParameterizedType)?.actualTypeArguments.orEmpty().mapIndexed { index, argument ->
            if (argument is WildcardType && argument.lowerBounds.isEmpty() && argument.upperBounds.single() == Any::class.java) StarProjectionImpl(declaration.getParameters()[index])
            else if (argument is WildcardType) TypeProjectionImpl(transformJavaType(JavaClassType((argument.lowerBounds + argument.upperBounds).first()), attributes),
                if (argument.lowerBounds.isEmpty()) Variance.OUT_VARIANCE else Variance.IN_VARIANCE)
            else TypeProjectionImpl(transformJavaType(JavaClassType(argument), attributes))
        }
        val flexible = KotlinTypeFactory.flexibleType(SimpleTypeImpl(Annotations.EMPTY, declaration, arguments, false), SimpleTypeImpl(Annotations.EMPTY, declaration, arguments, true))
        return if (type is Class<*> && javaClass.typeParameters.isNotEmpty()) FlexibleTypeMapper().get(flexible).getType() else flexible
    }
}

/** The predicate under which a bound is left unenhanced: a raw type. */
enum class TypeFlags {
    PREDICATE;

    fun test(type: KotlinType) = type.unwrap() is RawTypeImpl
}

/** TypeUtils.contains: the type or one of its arguments matches. */
object TypeUtils {
    @JvmStatic
    fun contains(type: KotlinType, predicate: TypeFlags, @Suppress("UNUSED_PARAMETER") visited: Any?): Boolean =
        predicate.test(type) || type.getArguments().any { it !is StarProjectionImpl && contains(it.getType(), predicate, null) }
}

/** The qualifiers a bound is enhanced by. */
class QualifierLookup

/** The enhancement of type parameter bounds (SignatureEnhancement's qualifiers): a bound's nullability comes from its annotations, which none carries here. */
class BoundsEnhancement(
    @JvmField val typeContainer: Any?,
    @JvmField val isCovariant: Boolean,
    @JvmField val context: LazyJavaResolverContext,
    @JvmField val containerApplicabilityType: TypeUsage,
    @JvmField val skipRawTypeArguments: Boolean,
) {
    fun computeQualifiers(type: KotlinType, overrides: List<*>, predefined: Any?, ignoreDeclarationNullabilityAnnotations: Boolean) =
        QualifierLookup()
}

/** The result of an enhancement: the enhanced type, or null where nothing changed. */
class EnhancedType(@JvmField val type: Resolved?)

/** SignatureEnhancement.enhance: with no qualifier the type stays as it is (null). */
object SignatureEnhancement {
    @JvmStatic
    fun enhanceType(type: Resolved, qualifiers: QualifierLookup, index: Int, isSuperTypesEnhancement: Boolean) = EnhancedType(null)
}
