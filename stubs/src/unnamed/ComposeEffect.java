/* A remembered coroutine of the Compose stand-in (LaunchedEffect, collectAsState): it starts when remembered and is cancelled when forgotten. */
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Launches the block when remembered and cancels its job when forgotten.
 */
final class ComposeEffect implements RememberObserver {
    private final ComposeHost host;
    private final Function2 block;
    private Job job;

    ComposeEffect(ComposeHost host, Object block) {
        this.host = host;
        this.block = (Function2) block;
    }

    @Override
    public void onRemembered() {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ComposeMain.INSTANCE);
        job = BuildersKt.launch(scope, ComposeMain.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    public void onForgotten() {
        if (job != null) {
            // Cancels with no cause, unlike Compose, which cancels with a
            // LeftCompositionException.
            job.cancel(null);
        }
    }

    @Override
    public void onAbandoned() {
    }

    /** LaunchedEffect(keys) { block }: a new coroutine whenever a key changes. */
    static void launch(mq1 composer, Object block, Object... keys) {
        composer.startReplaceGroup(1036442245);
        boolean changed = false;
        for (Object key : keys) {
            changed |= composer.changed(key);
        }
        Object effect = composer.rememberedValue();
        if (changed || effect == ComposerMarkers.empty) {
            composer.updateRememberedValue(new ComposeEffect(composer.host, block));
        }
        composer.end(false);
    }
}
