/* The Compose stand-in's coroutine dispatcher: runs effects on the main looper, as Compose's AndroidUiDispatcher does. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

final class ComposeMain extends CoroutineDispatcher {
    static final ComposeMain INSTANCE = new ComposeMain();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ComposeMain() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
