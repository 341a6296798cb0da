package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;

import kotlin.collections.SetsKt;

public final class ClassDataFinder implements mr3 {
    public final qa3 moduleDescriptor;
    public final u40 classDataCache;
    public final d13 storageManager;
    public s01 builtInsModule;

    public ClassDataFinder(d13 storageManager, lg4 lookup, qa3 moduleDescriptor) {
        this.storageManager = storageManager;
        this.moduleDescriptor = moduleDescriptor;
        // Per-name cache created by the storage manager; lookups below go through it.
        this.classDataCache = storageManager.c(new q(this, (byte) 2));
    }

    @Override
    public final Collection getFunctionNames(in1 fqName, Function1 filter) {
        fqName.getClass();
        return SetsKt.emptySet();
    }

    @Override
    public final boolean isMissing(in1 fqName) {
        fqName.getClass();
        u40 cache = this.classDataCache;
        Object cached = ((ConcurrentHashMap) cache.p).get(fqName);
        // Entries not yet computed are loaded directly instead of through the cache.
        return (cached == null || cached == c13.COMPUTING ? loadClassDescriptor(fqName) : (jr3) cache.e(fqName)) == null;
    }

    @Override
    public final void collectTo(in1 fqName, ArrayList result) {
        fqName.getClass();
        // A null result adds nothing, so names without data leave result unchanged.
        Object descriptor = this.classDataCache.e(fqName);
        if (descriptor != null) {
            result.add(descriptor);
        }
    }

    public final hx loadClassDescriptor(in1 fqName) {
        fqName.getClass();
        hf3 builtInsPrefix = w45.j;
        builtInsPrefix.getClass();
        InputStream inputStream = null;
        // Only names under the w45.j prefix are looked up; any other name returns null without
        // opening a stream.
        if (fqName.a.h(builtInsPrefix)) {
            cx.m.getClass();
            inputStream = jx.y(cx.a(fqName));
        }
        if (inputStream != null) {
            // parsed.n holds the message and parsed.o the format version; a null message means the
            // version is not supported.
            cs3 parsed = s13.w(inputStream);
            s84 message = (s84) parsed.n;
            dx version = (dx) parsed.o;
            if (message != null) {
                return new hx(fqName, this.storageManager, this.moduleDescriptor, message, version);
            }
            // An unsupported version throws instead of returning null, so isMissing never reports
            // such a class as missing.
            throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + dx.f + ", actual " + version + ". Please update Kotlin");
        }
        return null;
    }
}
