package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final TaskDispatcher dispatcher;

    @Override
    public final void execute(Runnable runnable) {
        TaskDispatcher coroutineDispatcher = this.dispatcher;
        EmptyContext context = EmptyContext.INSTANCE;
        if (!DispatchSupport.isDispatchNeeded(coroutineDispatcher, context)) {
            runnable.run();
        } else {
            DispatchSupport.dispatch(coroutineDispatcher, context, runnable);
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }

    public DispatchExecutor(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
