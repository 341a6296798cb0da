/* Plain stand-ins under obfuscated names for the kotlin-reflect package machinery ClassDataFinder (JvmBuiltInsPackageFragmentProvider) and ScopeProvider (LazyPackageViewDescriptorImpl's lazies) reach: package fragment providers (qf0, mr3), the module (qa3), storage (d13, u40, c13, b13, g43, ak2), names (in1, hf3, w45), the built-ins file path and reading (cx, s13, cs3, s84, dx: handing on to kotlin-reflect's BuiltInSerializerProtocol, BuiltInsBinaryVersion and ProtoBuf), the built-ins fragment (hx), the package view (du2, n23) and its scopes (m83, v85, ChainedScope). */
package unnamed

import java.io.DataInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol

/** PackageFragmentProvider: b collects a package's fragments. */
interface qf0 {
    fun b(fqName: in1, result: ArrayList<Any?>)
}

/** PackageFragmentProviderOptimized. */
interface mr3 : qf0 {
    fun getFunctionNames(fqName: in1, filter: po1): Collection<*>

    fun isMissing(fqName: in1): Boolean

    fun collectTo(fqName: in1, result: ArrayList<Any?>)

    override fun b(fqName: in1, result: ArrayList<Any?>) = collectTo(fqName, result)
}

/** ModuleDescriptorImpl: its name, built-ins, and (x) the provider of its packages, given by initialize; H0 is assertValid. */
class qa3 @JvmOverloads constructor(private val name: String, @JvmField val builtIns: KotlinBuiltIns = KotlinBuiltIns()) : ModuleDescriptor {
    private var provider: qf0? = null

    @JvmField
    val x: Lazy<qf0> = lazy { provider ?: error("Module $name is not initialized") }

    fun initialize(provider: qf0) {
        this.provider = provider
    }

    fun H0() {}

    fun getName() = "<$name>"
}

/** DeserializationComponents (unset here). */
interface s01

/** KotlinClassFinder. */
interface lg4

/** The storage manager's NotValue. */
enum class c13 { COMPUTING, NULL_VALUE }

/** StorageManager: c makes a memoized function with nullable values. */
class d13 {
    fun c(compute: po1) = u40(compute)
}

/** MemoizedFunctionToNullable: p holds each key's value (c13.COMPUTING while it is computed, c13.NULL_VALUE for null); e is invoke. */
class u40(private val compute: po1) {
    @JvmField
    val p = ConcurrentHashMap<Any, Any>()

    fun e(key: Any): Any? {
        val cached = p[key]
        if (cached != null && cached !== c13.COMPUTING) return if (cached === c13.NULL_VALUE) null else cached
        p[key] = c13.COMPUTING
        try {
            return compute.e(key).also { p[key] = it ?: c13.NULL_VALUE }
        } catch (failure: Throwable) {
            p.remove(key)
            throw failure
        }
    }
}

/** The merged lambda class; kind 2 is ClassDataFinder's findPackage. */
class q(private val owner: Any, private val kind: Byte) : po1 {
    override fun e(value: Any?): Any? = (owner as ClassDataFinder).loadClassDescriptor(value as in1)
}

/** FqName over kotlin-reflect's; a is its unsafe form. */
class in1(name: String) {
    @JvmField
    val fqName = FqName(name)

    @JvmField
    val a = FqNameText(fqName)

    override fun equals(other: Any?) = other is in1 && other.fqName == fqName

    override fun hashCode() = fqName.hashCode()

    override fun toString() = fqName.asString()
}

/** FqNameUnsafe: h is startsWith(segment). */
class FqNameText(private val fqName: FqName) {
    fun h(segment: hf3) = fqName.startsWith(segment.name)
}

/** Name. */
class hf3(@JvmField val name: Name)

/** StandardNames: j is BUILT_INS_PACKAGE_NAME. */
object w45 {
    @JvmField
    val j = hf3(StandardNames.BUILT_INS_PACKAGE_NAME)
}

/** BuiltInSerializerProtocol (m, its instance): a is getBuiltInsFilePath. */
class cx private constructor() {
    companion object {
        @JvmField
        val m = cx()

        @JvmStatic
        fun a(fqName: in1): String = BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(fqName.fqName)
    }
}

/** A pair: n, o. */
class cs3(@JvmField val n: Any?, @JvmField val o: Any?)

/** ProtoBuf.PackageFragment. */
class s84(@JvmField val fragment: ProtoBuf.PackageFragment)

/** BuiltInsBinaryVersion; f is the version this reader supports. */
class dx(@JvmField val version: BuiltInsBinaryVersion) {
    override fun toString() = version.toString()

    companion object {
        @JvmField
        val f = dx(BuiltInsBinaryVersion.INSTANCE)
    }
}

/** readBuiltinsPackageFragment: the version, then the fragment where that version is supported (else null). */
object s13 {
    @JvmStatic
    fun w(stream: InputStream): cs3 = stream.use {
        val version = DataInputStream(it).let { data -> BuiltInsBinaryVersion(*IntArray(data.readInt()) { data.readInt() }) }
        val registry = ExtensionRegistryLite.newInstance().also(BuiltInsProtoBuf::registerAllExtensions)
        cs3(if (version.isCompatibleWithCurrentCompilerVersion()) s84(ProtoBuf.PackageFragment.parseFrom(it, registry)) else null, dx(version))
    }
}

/** PackageFragmentDescriptor: j0 is getMemberScope. */
interface jr3 {
    fun j0(): ResolutionScope
}

/** BuiltInsPackageFragmentImpl: a built-ins package read from its resource. */
class hx(@JvmField val fqName: in1, storageManager: d13, @JvmField val module: qa3, @JvmField val message: s84, @JvmField val version: dx) : jr3 {
    private val scope = object : ResolutionScope {
        override fun toString() = "scope of built-ins package $fqName"
    }

    override fun j0() = scope
}

/** PackageFragmentProviderKt.isEmpty. */
object n23 {
    @JvmStatic
    fun t(provider: qf0, fqName: in1) = if (provider is mr3) provider.isMissing(fqName) else ArrayList<Any?>().also { provider.b(fqName, it) }.isEmpty()
}

/** NotNullLazyValue over a Function0. */
class b13(compute: () -> Any?) {
    @JvmField
    val value = lazy { compute.invoke() }
}

/** KProperty, named. */
class ak2(@JvmField val name: String)


/** LazyPackageViewDescriptorImpl: a package of a module, its fragments (r) and emptiness (s) computed once. */
class du2(@JvmField val p: qa3, @JvmField val q: in1) {
    @JvmField
    val r = b13(ScopeProvider(this, 0))

    @JvmField
    val s = b13(ScopeProvider(this, 1))

    private val memberScope = b13(ScopeProvider(this, 2))

    fun getMemberScope() = g43.p(memberScope, ak2("memberScope")) as ResolutionScope

    companion object {
        @JvmField
        val u = arrayOf(ak2("fragments"), ak2("empty"))
    }
}

/** MemberScope.Empty. */
object m83 {
    @JvmField
    val b: ResolutionScope = object : ResolutionScope {
        override fun toString() = "Empty"
    }
}

/** SubpackagesScope: a module's packages under a name. */
data class v85(val module: qa3, val fqName: in1) : ResolutionScope

/** ChainedMemberScope: scopes in order, under a debug name. */
class ChainedScope(private val debugName: String, @JvmField val scopes: List<*>) : ResolutionScope {
    override fun toString() = debugName
}
