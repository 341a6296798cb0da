/* The Compose stand-in's remembered coroutine scope (rememberCoroutineScope): on the main looper, cancelled when forgotten. */
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

final class ComposeScope implements TaskScope, RememberObserver {
    private final CoroutineContext context = ComposeMain.INSTANCE.plus(JobKt.Job(null));

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        JobKt.cancel(context, null);
    }

    @Override
    public void onAbandoned() {
        onForgotten();
    }
}
