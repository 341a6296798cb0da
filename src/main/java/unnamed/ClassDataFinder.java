/*
 * Supplies package fragments for Kotlin built-in package names by reading serialized built-ins
 * data. Results are kept per name in a memoized function that can hold nulls, created by the
 * storage manager at construction. collectTo and isMissing read that memoized function. isMissing
 * first peeks at its backing map and, when no finished value is there, calls loadClassDescriptor
 * directly. loadClassDescriptor yields a BuiltInsPackageFragmentImpl or null, and throws when the
 * serialized format version is not supported.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;

import kotlin.collections.SetsKt;

import kotlin.Pair;

public final class ClassDataFinder implements PackageFragmentProviderOptimized {
    public final ModuleDescriptorImpl moduleDescriptor;
    public final MemoizedFunctionToNullable classDataCache;
    public final StorageManager storageManager;
    public DeserializationComponents components;

    public ClassDataFinder(StorageManager storageManager, KotlinClassFinder lookup, ModuleDescriptorImpl moduleDescriptor) {
        this.storageManager = storageManager;
        this.moduleDescriptor = moduleDescriptor;
        this.classDataCache = storageManager.createMemoizedFunctionWithNullableValues(new q(this, (byte) 2));
    }

    @Override
    public final Collection getSubPackagesOf(FqName fqName, Function1 filter) {
        fqName.getClass();
        // Built-in fragments are looked up only by exact name, so no subpackages are reported,
        // whatever the filter.
        return SetsKt.emptySet();
    }

    @Override
    public final boolean isMissing(FqName fqName) {
        fqName.getClass();
        MemoizedFunctionToNullable cache = this.classDataCache;
        // Reads the backing ConcurrentHashMap directly, so a name still being computed by another
        // caller is seen as COMPUTING rather than waited on.
        Object cached = ((ConcurrentHashMap) cache.cache).get(fqName);
        // Entries not yet computed are loaded directly instead of through the cache.
        return (cached == null || cached == NotValue.COMPUTING ? loadClassDescriptor(fqName) : (PackageFragmentDescriptor) cache.invoke(fqName)) == null;
    }

    @Override
    public final void collectTo(FqName fqName, ArrayList result) {
        fqName.getClass();
        // The memoized function may yield null for names with no built-ins data. Only non-null
        // fragments are appended, so result never receives nulls.
        Object descriptor = this.classDataCache.invoke(fqName);
        if (descriptor != null) {
            result.add(descriptor);
        }
    }

    public final BuiltInsPackageFragmentImpl loadClassDescriptor(FqName fqName) {
        fqName.getClass();
        Name builtInsPrefix = StandardNames.BUILT_INS_PACKAGE_NAME;
        builtInsPrefix.getClass();
        InputStream inputStream = null;
        // Only names under the StandardNames.BUILT_INS_PACKAGE_NAME prefix are looked up; any other name returns null without
        // opening a stream.
        if (fqName.toUnsafe().startsWith(builtInsPrefix)) {
            BuiltInSerializerProtocol.INSTANCE.getClass();
            // The stream is opened from the resource path derived from the package name; when
            // nothing exists at that path, inputStream stays null.
            inputStream = jx.y(BuiltInSerializerProtocol.getBuiltInsFilePath(fqName));
        }
        if (inputStream != null) {
            // parsed.getFirst() holds the message and parsed.getSecond() the format version; a null message means the
            // version is not supported.
            Pair parsed = ReadPackageFragmentKt.readBuiltinsPackageFragment(inputStream);
            PackageFragment message = (PackageFragment) parsed.getFirst();
            BuiltInsBinaryVersion version = (BuiltInsBinaryVersion) parsed.getSecond();
            if (message != null) {
                return new BuiltInsPackageFragmentImpl(fqName, this.storageManager, this.moduleDescriptor, message, version);
            }
            throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + BuiltInsBinaryVersion.INSTANCE + ", actual " + version + ". Please update Kotlin");
        }
        // Null covers both a name outside the built-ins prefix and a built-ins name whose data
        // file is absent.
        return null;
    }
}
