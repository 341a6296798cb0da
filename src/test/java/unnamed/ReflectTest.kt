/*
 * Builds internal reflection and type-system classes directly and checks them against known
 * results. These include the library's BitEncoding decoder, JDK reflection on the helper types
 * Bounded, Greeter and LoudGreeter and on the holders field, and typeOf. Interfaces the classes
 * need are met by anonymous objects or by a java.lang.reflect.Proxy that answers only the methods
 * it names. Each test makes its own StorageManager and ModuleDescriptorImpl, so no resolver state
 * passes between tests.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Proxy
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.BitEncoding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.typeOf

/**
 * Two type parameters, one with no bound and one bounded by Number, read in the Java type
 * parameter test.
 */
private class Bounded<T, N : Number>

/**
 * Open so that LoudGreeter inherits greet, while the reflected Method still belongs to Greeter.
 */
open class Greeter {
    fun greet(@Suppress("UNUSED_PARAMETER") name: String) = Unit
}

class LoudGreeter : Greeter()

/** The kotlin-reflect group's example: a class's packed metadata unpacked as kotlin-reflect unpacks it, the JVM metadata extensions registered, an error constant's type, the default nullability of Java annotations, and Java array types classified by their component; a scope's fake overrides collected and its conflicts refused, an outer type parameter copied to an inner class with its index shifted, a captured type refined from its first capture; the built-ins package read into a package view and a built-ins file of an unsupported version refused; Java type parameter bounds (a lone Object bound dropped) and a raw type erased; a parameter's Java type, an inherited receiver's from its class, and a field's generic type as a KType. */
class ReflectTest {
    /**
     * Read only by reflection. Its generic type is a GenericArrayType whose component is
     * List<String>, and two tests use it.
     */
    @Suppress("unused")
    private val holders: Array<List<String>> = emptyArray()

    @Test
    fun metadataUnpacksAndArrayTypesClassify() {
        // data1 of Repository's @Metadata annotation: the packed string form that both decoders
        // take.
        val packed = Repository::class.java.getAnnotation(Metadata::class.java).data1
        // ProtoStrings.unpackBytes must give the same bytes as the library's
        // BitEncoding.decodeBytes.
        assertArrayEquals(BitEncoding.decodeBytes(packed), ProtoStrings.unpackBytes(packed))
        assertArrayEquals(byteArrayOf(65, 66), ProtoStrings.unpackBytes(arrayOf("\u0000AB")))

        val registry = ExtensionRegistryLite()
        // Extension number 100 on Constructor is absent from a fresh registry and present after
        // REGISTER_ALL_EXTENSIONS runs on it.
        assertNull(registry.registry.findLiteExtensionByNumber(ProtoBuf.Constructor.getDefaultInstance(), 100))
        RegisterExtensionsFunction.REGISTER_ALL_EXTENSIONS.invoke(registry)
        assertNotNull(registry.registry.findLiteExtensionByNumber(ProtoBuf.Constructor.getDefaultInstance(), 100))
        val error = ErrorConstantValue("Unresolved constant")
        assertEquals("Unresolved constant", error.toString())
        // The error constant's type names the message, and reading its value throws
        // UnsupportedOperationException.
        assertTrue(error.getType(null).toString().contains("Unresolved constant"))
        assertThrows(UnsupportedOperationException::class.java) { error.getValue() }

        val defaults = NullabilityDefaults.qualifierDefaults
        // There are five qualifier defaults. The not-null-parameter one gives NOT_NULL for value
        // parameters only, and the force-flexibility one gives FORCE_FLEXIBILITY.
        assertEquals(5, defaults.size)
        val parameters = defaults[JvmAnnotations.notNullParameter] as JavaDefaultQualifiers
        assertEquals(NullabilityQualifier.NOT_NULL, parameters.nullabilityQualifier.qualifier)
        assertEquals(listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER), parameters.qualifierApplicabilityTypes)
        assertEquals(NullabilityQualifier.FORCE_FLEXIBILITY, (defaults[JvmAnnotations.forceFlexibility] as JavaDefaultQualifiers).nullabilityQualifier.qualifier)
        assertEquals(3, NullabilityDefaults.notNullQualifiers.size)

        val generic = ReflectTest::class.java.getDeclaredField("holders").genericType as GenericArrayType
        // A generic array's component stays a classifier type, and a primitive array's component
        // is the primitive class itself.
        assertTrue(GenericArrayTypeImpl(generic).componentType is ReflectJavaClassifierType)
        assertSame(Int::class.javaPrimitiveType, GenericArrayTypeImpl(IntArray::class.java).componentType.getType())
        // For Array<Array<String>>, the component is another GenericArrayTypeImpl whose component
        // is String, and it has no annotations.
        val nested = GenericArrayTypeImpl(Array<Array<String>>::class.java).componentType as GenericArrayTypeImpl
        assertSame(String::class.java, nested.componentType.getType())
        assertEquals(0, nested.getAnnotations().size)
        // A class that is not an array is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { GenericArrayTypeImpl(String::class.java) }
    }

    @Test
    fun scopesCollectOverridesAndInnerCopiesShiftTheirIndex() {
        val found = ArrayList<Any?>()
        // The collector appends each fake override to the list it was given, and throws on any
        // conflict.
        val collector = ScopeConflictCollector(found, ScopeInfo("Holder"))
        val first = object : CallableMemberDescriptor { override fun toString() = "fun a()" }
        collector.addFakeOverride(first)
        assertEquals(listOf(first), found)
        val conflict = assertThrows(IllegalStateException::class.java) { collector.onConflict(first, object : CallableMemberDescriptor { override fun toString() = "fun b()" }) }
        // The message names the scope and then both members, in the order passed.
        assertEquals("Conflict in scope of Holder: fun a() vs fun b()", conflict.message)

        // The proxy answers index 1, name T, not reified and toString "T", and returns null for
        // every other method.
        val original = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TypeParamDescriptor::class.java)) { _, method, _ ->
            when (method.name) { "getIndex" -> 1; "getName" -> SymbolName("T"); "isReified" -> false; "toString" -> "T"; else -> null }
        } as TypeParamDescriptor
        val owner = object : DeclarationDescriptor {}
        // The third argument, 2, is added to the original index, so index 1 becomes 3 while name
        // and reification are copied.
        val copy = InnerTypeCopy(original, owner, 2)
        assertEquals(3, copy.getIndex())
        assertFalse(copy.isReified())
        assertEquals(SymbolName("T"), copy.getName())
        assertSame(owner, copy.getContainingDeclaration())
        // toString appends [inner-copy] to the original's text, and the copy reports the owner
        // passed in as its containing declaration.
        assertEquals("T[inner-copy]", copy.toString())
        // getVariance on the copy ends in NullPointerException here.
        assertThrows(NullPointerException::class.java) { copy.getVariance() }
    }

    @Test
    fun capturedTypesRefineFromTheFirstCapture() {
        // The supertypes arrive through a lambda, so the refiner is applied to them only when the
        // computation is invoked.
        val first = NewCapturedTypeConstructor(CapturedTypeProjection("T"), { listOf("Any") }, null, "T")
        val type = CapturedTypeImpl(CaptureStatus.FOR_SUBTYPING, first, null, TypeAttributes.Empty, true, true)
        val refiner = KotlinTypeRefiner { "refined $it" }
        // refineInternal passes the projection type and each supertype through the refiner, so T
        // becomes "refined T".
        val refined = type.refineInternal(refiner)
        assertEquals("refined T", refined.captured.projection.type)
        assertEquals(listOf("refined Any"), refined.captured.supertypesComputation!!.invoke())
        // original points at the first constructor, and still does after a second refinement.
        assertSame(first, refined.captured.original)
        assertSame(first, refined.refineInternal(refiner).captured.original)
        // The refined type keeps the nullable mark but has capturedFromRaw false, although type
        // was built with it true.
        assertTrue(refined.isMarkedNullable() && !refined.capturedFromRaw)
        // copyWithAttributes keeps capturedFromRaw, while withNullability(false) clears it.
        assertTrue((type.copyWithAttributes(TypeAttributes()) as CapturedTypeImpl).capturedFromRaw)
        assertFalse((type.withNullability(false) as CapturedTypeImpl).capturedFromRaw)
        // With the int argument 8 the attributes passed are replaced by Empty. With 16 the type is
        // not marked nullable although true is passed.
        assertSame(TypeAttributes.Empty, CapturedTypeImpl(CaptureStatus.FOR_SUBTYPING, first, null, TypeAttributes(), true, 8).getAttributes())
        assertFalse(CapturedTypeImpl(CaptureStatus.FOR_SUBTYPING, first, null, TypeAttributes.Empty, true, 16).isMarkedNullable())
    }

    @Test
    fun builtInsPackagesLoadIntoAPackageViewAndAnUnsupportedVersionIsRefused() {
        val module = ModuleDescriptorImpl("builtins")
        val finder = ClassDataFinder(StorageManager(), null, module)
        module.initialize(finder)
        // A package view over the kotlin package, whose fragments are read through their delegated
        // property.
        val kotlinPackage = LazyPackageViewDescriptorImpl(module, FqName("kotlin"))
        val fragment = (g43.p(kotlinPackage.fragments, LazyPackageViewDescriptorImpl.delegatedProperties[0]) as List<*>).single() as BuiltInsPackageFragmentImpl
        // There is exactly one fragment, a BuiltInsPackageFragmentImpl whose message holds at
        // least one class.
        assertTrue(fragment.message.fragment.class_Count > 0)
        val scope = kotlinPackage.getMemberScope() as ChainedScope
        assertEquals("package view scope for kotlin in <builtins>", scope.toString())
        // The view's scope chains the fragment's own member scope with a SubpackagesScope for the
        // same name.
        assertEquals(listOf(fragment.getMemberScope(), SubpackagesScope(module, FqName("kotlin"))), scope.scopes)
        assertFalse(finder.isMissing(FqName("kotlin.collections")))
        // isMissing is false for kotlin.collections and true for a name with no built-ins data.
        assertTrue(finder.isMissing(FqName("kotlin.none")))
        // A package with no built-ins fragment gets EmptyMemberScope.INSTANCE.
        assertSame(EmptyMemberScope.INSTANCE, LazyPackageViewDescriptorImpl(module, FqName("java.util")).getMemberScope())

        val refused = assertThrows(UnsupportedOperationException::class.java) { LazyPackageViewDescriptorImpl(module, FqName("kotlin.unsupported")).getMemberScope() }
        // The kotlin.unsupported data declares version 99.0.0, and the message quotes the
        // supported BuiltInsBinaryVersion.INSTANCE against it.
        assertEquals("Kotlin built-in definition format version is not supported: expected ${BuiltInsBinaryVersion.INSTANCE}, actual 99.0.0. Please update Kotlin", refused.message)
    }

    @Test
    fun javaTypeParametersTakeTheirBoundsAndRawTypesErase() {
        // A resolver context over a fresh storage manager and a module named java.
        val context = LazyJavaResolverContext(JavaResolverComponents(StorageManager(), ModuleDescriptorImpl("java")))
        // Bounded's parameters destructure in declaration order: T, then N.
        val (plain, number) = ClassDescriptor(Bounded::class.java, context).getParameters()
        val anyBound = plain.getUpperBounds().single()
        // T has only Object as its Java bound, which appears as the flexible Any..Any? built on
        // the built-ins Any constructor.
        assertEquals("(kotlin.Any..kotlin.Any?)", anyBound.toString())
        assertSame(context.components.module.builtIns.getAnyType().getConstructor(), anyBound.getConstructor())
        assertEquals("[(kotlin.Number..kotlin.Number?)]", number.getUpperBounds().toString())
        // FlexibleTypeMapper on N's default type yields its bound in flexible form,
        // Number..Number?.
        assertEquals("(kotlin.Number..kotlin.Number?)", FlexibleTypeMapper().get(number.getDefaultType()).getType().toString())

        // java.util.Map named with no type arguments, resolved with COMMON usage attributes.
        val raw = context.typeResolver.transformJavaType(JavaClassType(java.util.Map::class.java), JavaTypeAttributes.toAttributes(TypeUsage.COMMON, false, null, 3))
        assertTrue(raw is RawTypeImpl)
        // The result is a RawTypeImpl, printed with star projections and flexible nullability.
        assertEquals("raw (kotlin.collections.Map<*, *>..kotlin.collections.Map<*, *>?)", raw.toString())
    }

    @Test
    fun parameterTypesComeFromTheCallerAndAnInheritedReceiverFromItsClass() {
        val greet = Greeter::class.java.getMethod("greet", String::class.java)
        // Parameter 0 is the receiver, and its Java type is the class of the KClassImpl passed, so
        // LoudGreeter replaces Greeter for the inherited method.
        assertEquals(listOf(Greeter::class.java, String::class.java), KCallableImpl(greet, KClassImpl(Greeter::class.java)).parameters.map { it.javaType })
        assertEquals(listOf(LoudGreeter::class.java, String::class.java), KCallableImpl(greet, KClassImpl(LoudGreeter::class.java)).parameters.map { it.javaType })
        // Under a PackageContainer with CallableFlag(true), reading the first parameter's javaType
        // throws KotlinReflectionInternalError.
        assertThrows(KotlinReflectionInternalError::class.java) { KCallableImpl(greet, PackageContainer(Greeter::class.java), CallableFlag(true)).parameters[0].javaType }

        // The field type of a property reference matches typeOf<Array<List<String>>>() by its
        // string form.
        assertEquals(typeOf<Array<List<String>>>().toString(), ReflectedProperty(ReflectTest::holders).fieldType.toString())
    }
}
