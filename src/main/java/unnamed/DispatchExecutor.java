/*
 * Presents a coroutine dispatcher as a plain Executor. Each task runs at once on the calling
 * thread when the dispatcher reports that no dispatch is needed for an empty context; otherwise
 * the task is handed to dispatch with that same context.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    @Override
    public final void execute(Runnable runnable) {
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        if (!coroutineDispatcher.isDispatchNeeded(context)) {
            runnable.run();
        } else {
            coroutineDispatcher.dispatch(context, runnable);
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }

    public DispatchExecutor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
