/* Plain stand-ins for the kotlin-reflect package machinery ClassDataFinder (JvmBuiltInsPackageFragmentProvider) and ScopeProvider (LazyPackageViewDescriptorImpl's lazies) reach: package fragment providers (PackageFragmentProvider, PackageFragmentProviderOptimized), the module (ModuleDescriptorImpl), storage (StorageManager, MemoizedFunctionToNullable, NotValue, NotNullLazyValue, g43, DelegatedProperty), names (FqName, FqNameUnsafe, Name, StandardNames), the built-ins file path and reading (BuiltInSerializerProtocol, ReadPackageFragmentKt, PackageFragment, BuiltInsBinaryVersion: handing on to kotlin-reflect's BuiltInSerializerProtocol, BuiltInsBinaryVersion and ProtoBuf), the built-ins fragment (BuiltInsPackageFragmentImpl), the package view (LazyPackageViewDescriptorImpl, PackageFragmentProviderKt) and its scopes (MemberScope.Empty as EmptyMemberScope, SubpackagesScope, ChainedScope). */
package unnamed

import java.io.DataInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/** PackageFragmentProvider: collects a package's fragments. */
interface PackageFragmentProvider {
    fun collectPackageFragments(fqName: FqName, result: ArrayList<Any?>)
}

/** PackageFragmentProviderOptimized. */
interface PackageFragmentProviderOptimized : PackageFragmentProvider {
    fun getSubPackagesOf(fqName: FqName, filter: Function1<Any?, Any?>): Collection<*>

    fun isMissing(fqName: FqName): Boolean

    fun collectTo(fqName: FqName, result: ArrayList<Any?>)

    override fun collectPackageFragments(fqName: FqName, result: ArrayList<Any?>) = collectTo(fqName, result)
}

/** ModuleDescriptorImpl: its name, built-ins, and the provider of its packages, given by initialize. */
class ModuleDescriptorImpl @JvmOverloads constructor(private val name: String, @JvmField val builtIns: KotlinBuiltIns = KotlinBuiltIns()) : ModuleDescriptor {
    private var provider: PackageFragmentProvider? = null

    @JvmField
    val packageFragmentProviderForWholeModuleWithDependencies: Lazy<PackageFragmentProvider> = lazy { provider ?: error("Module $name is not initialized") }

    fun initialize(provider: PackageFragmentProvider) {
        this.provider = provider
    }

    fun assertValid() {}

    fun getName() = "<$name>"
}

/** DeserializationComponents (unset here). */
interface DeserializationComponents

/** KotlinClassFinder. */
interface KotlinClassFinder

/** The storage manager's NotValue. */
enum class NotValue { COMPUTING, NULL_VALUE }

/** StorageManager: makes a memoized function with nullable values. */
class StorageManager {
    fun createMemoizedFunctionWithNullableValues(compute: Function1<Any?, Any?>) = MemoizedFunctionToNullable(compute)
}

/** MemoizedFunctionToNullable: the cache holds each key's value (NotValue.COMPUTING while it is computed, NotValue.NULL_VALUE for null). */
class MemoizedFunctionToNullable(private val compute: Function1<Any?, Any?>) {
    @JvmField
    val cache = ConcurrentHashMap<Any, Any>()

    fun invoke(key: Any): Any? {
        val cached = cache[key]
        if (cached != null && cached !== NotValue.COMPUTING) return if (cached === NotValue.NULL_VALUE) null else cached
        cache[key] = NotValue.COMPUTING
        try {
            return compute.invoke(key).also { cache[key] = it ?: NotValue.NULL_VALUE }
        } catch (failure: Throwable) {
            cache.remove(key)
            throw failure
        }
    }
}

/** The merged lambda class; kind 2 is ClassDataFinder's findPackage. */
class q(private val owner: Any, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = (owner as ClassDataFinder).loadClassDescriptor(value as FqName)
}

/** FqName over kotlin-reflect's. */
class FqName(name: String) {
    @JvmField
    val fqName = kotlin.reflect.jvm.internal.impl.name.FqName(name)

    fun toUnsafe() = FqNameUnsafe(fqName)

    override fun equals(other: Any?) = other is FqName && other.fqName == fqName

    override fun hashCode() = fqName.hashCode()

    override fun toString() = fqName.asString()
}

/** FqNameUnsafe. */
class FqNameUnsafe(private val fqName: kotlin.reflect.jvm.internal.impl.name.FqName) {
    fun startsWith(segment: Name) = fqName.startsWith(segment.name)
}

/** Name. */
class Name(@JvmField val name: kotlin.reflect.jvm.internal.impl.name.Name)

/** StandardNames. */
object StandardNames {
    @JvmField
    val BUILT_INS_PACKAGE_NAME = Name(kotlin.reflect.jvm.internal.impl.builtins.StandardNames.BUILT_INS_PACKAGE_NAME)
}

/** BuiltInSerializerProtocol. */
class BuiltInSerializerProtocol private constructor() {
    companion object {
        @JvmField
        val INSTANCE = BuiltInSerializerProtocol()

        @JvmStatic
        fun getBuiltInsFilePath(fqName: FqName): String = kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(fqName.fqName)
    }
}

/** ProtoBuf.PackageFragment. */
class PackageFragment(@JvmField val fragment: ProtoBuf.PackageFragment)

/** BuiltInsBinaryVersion; INSTANCE is the version this reader supports. */
class BuiltInsBinaryVersion(@JvmField val version: kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion) {
    override fun toString() = version.toString()

    companion object {
        @JvmField
        val INSTANCE = BuiltInsBinaryVersion(kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion.INSTANCE)
    }
}

/** readBuiltinsPackageFragment: the version, then the fragment where that version is supported (else null). */
object ReadPackageFragmentKt {
    @JvmStatic
    fun readBuiltinsPackageFragment(stream: InputStream): Pair<PackageFragment?, BuiltInsBinaryVersion> = stream.use {
        val version = DataInputStream(it).let { data -> kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion(*IntArray(data.readInt()) { data.readInt() }) }
        val registry = ExtensionRegistryLite.newInstance().also(BuiltInsProtoBuf::registerAllExtensions)
        Pair(if (version.isCompatibleWithCurrentCompilerVersion()) PackageFragment(ProtoBuf.PackageFragment.parseFrom(it, registry)) else null, BuiltInsBinaryVersion(version))
    }
}

/** PackageFragmentDescriptor. */
interface PackageFragmentDescriptor {
    fun getMemberScope(): ResolutionScope
}

/** BuiltInsPackageFragmentImpl: a built-ins package read from its resource. */
class BuiltInsPackageFragmentImpl(@JvmField val fqName: FqName, storageManager: StorageManager, @JvmField val module: ModuleDescriptorImpl, @JvmField val message: PackageFragment, @JvmField val version: BuiltInsBinaryVersion) : PackageFragmentDescriptor {
    private val scope = object : ResolutionScope {
        override fun toString() = "scope of built-ins package $fqName"
    }

    override fun getMemberScope() = scope
}

/** PackageFragmentProviderKt.isEmpty. */
object PackageFragmentProviderKt {
    @JvmStatic
    fun isEmpty(provider: PackageFragmentProvider, fqName: FqName) = if (provider is PackageFragmentProviderOptimized) provider.isMissing(fqName) else ArrayList<Any?>().also { provider.collectPackageFragments(fqName, it) }.isEmpty()
}

/** NotNullLazyValue over a Function0. */
class NotNullLazyValue(compute: () -> Any?) {
    @JvmField
    val value = lazy { compute.invoke() }
}

/** A delegated property (a KProperty), named. */
class DelegatedProperty(@JvmField val name: String)


/** LazyPackageViewDescriptorImpl: a package of a module, its fragments and emptiness computed once. */
class LazyPackageViewDescriptorImpl(@JvmField val module: ModuleDescriptorImpl, @JvmField val fqName: FqName) {
    @JvmField
    val fragments = NotNullLazyValue(ScopeProvider(this, 0))

    @JvmField
    val empty = NotNullLazyValue(ScopeProvider(this, 1))

    private val memberScope = NotNullLazyValue(ScopeProvider(this, 2))

    fun getMemberScope() = g43.p(memberScope, DelegatedProperty("memberScope")) as ResolutionScope

    companion object {
        @JvmField
        val delegatedProperties = arrayOf(DelegatedProperty("fragments"), DelegatedProperty("empty"))
    }
}

/** MemberScope.Empty. */
object EmptyMemberScope {
    @JvmField
    val INSTANCE: ResolutionScope = object : ResolutionScope {
        override fun toString() = "Empty"
    }
}

/** SubpackagesScope: a module's packages under a name. */
data class SubpackagesScope(val module: ModuleDescriptorImpl, val fqName: FqName) : ResolutionScope

/** ChainedMemberScope: scopes in order, under a debug name. */
class ChainedScope(private val debugName: String, @JvmField val scopes: List<*>) : ResolutionScope {
    override fun toString() = debugName
}
