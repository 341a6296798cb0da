package unnamed;

import java.util.concurrent.Executor;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * Singleton behind Dispatchers.Default, running blocks on a jm0 pool sized from ke5.
 */
public final class DefaultDispatcher extends ad1 {
    public static final DefaultDispatcher INSTANCE;
    public jm0 scope;

    static {
        int corePoolSize = ke5.c;
        int maxPoolSize = ke5.d;
        long keepAlive = ke5.e;
        String name = ke5.a;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scope = new jm0(corePoolSize, maxPoolSize, keepAlive, name);
        INSTANCE = dispatcher;
    }

    @Override
    public final Executor B() {
        return scope;
    }

    @Override
    public final void close() {
        // The single shared instance cannot be closed.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void i(bm0 context, Runnable block) {
        // i and r submit to the same pool and differ only in the flag passed to jm0.f: 6 here, 2
        // in r.
        jm0.f(scope, block, 6);
    }

    @Override
    public final void r(bm0 context, Runnable block) {
        jm0.f(scope, block, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final dm0 x(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // checkParallelism checks the argument first. A limit at or above the core pool size
        // constrains nothing, so the dispatcher itself is returned.
        if (parallelism >= ke5.c) {
            return this;
        }
        return super.x(parallelism);
    }
}
