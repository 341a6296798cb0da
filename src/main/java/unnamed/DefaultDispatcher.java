package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * Singleton behind Dispatchers.Default, running blocks on a CoroutineScheduler pool sized from TasksKt.
 */
public final class DefaultDispatcher extends ExecutorCoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public CoroutineScheduler scope;

    static {
        int corePoolSize = TasksKt.CORE_POOL_SIZE;
        int maxPoolSize = TasksKt.MAX_POOL_SIZE;
        long keepAlive = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
        String name = TasksKt.DEFAULT_SCHEDULER_NAME;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scope = new CoroutineScheduler(corePoolSize, maxPoolSize, keepAlive, name);
        INSTANCE = dispatcher;
    }

    @Override
    public final Executor getExecutor() {
        return scope;
    }

    @Override
    public final void close() {
        // The single shared instance cannot be closed.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // dispatch and dispatchYield submit to the same pool and differ only in the flag passed to
        // CoroutineScheduler.dispatch: 6 here, 2 in dispatchYield.
        CoroutineScheduler.dispatch(scope, block, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch(scope, block, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // checkParallelism checks the argument first. A limit at or above the core pool size
        // constrains nothing, so the dispatcher itself is returned.
        if (parallelism >= TasksKt.CORE_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism, name);
    }
}
