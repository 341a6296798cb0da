/* A remembered DisposableEffect of the Compose stand-in: its effect runs when remembered, and what the effect returns is disposed when forgotten. */
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

final class ComposeDisposable implements RememberObserver {
    private final Function1 effect;
    private EffectResult result;

    ComposeDisposable(Function1 effect) {
        this.effect = effect;
    }

    @Override
    public void onRemembered() {
        result = (EffectResult) effect.invoke(new EffectScope());
    }

    @Override
    public void onForgotten() {
        if (result != null) {
            result.dispose();
        }
    }

    @Override
    public void onAbandoned() {
    }

    /** DisposableEffect(key) { effect }: the old effect is disposed and a new one runs whenever the key changes. */
    static void remember(mq1 composer, Object key, Function1 effect) {
        composer.startReplaceGroup(-1371986847);
        boolean changed = composer.changed(key);
        Object slot = composer.rememberedValue();
        if (changed || slot == ComposerMarkers.empty) {
            composer.updateRememberedValue(new ComposeDisposable(effect));
        }
        composer.end(false);
    }
}
