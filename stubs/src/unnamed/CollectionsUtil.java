/* Stand-in for an R8-merged facade under a descriptive name: Compose runtime's LaunchedEffect, DisposableEffect, rememberCoroutineScope and SideEffect. */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /** LaunchedEffect(key) { block }. */
    public static void launchedEffect(Object block, mq1 composer, Object key) {
        ComposeEffect.launch(composer, block, key);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void launchedEffectKeys(Object key1, Object key2, Object block, mq1 composer) {
        ComposeEffect.launch(composer, block, key1, key2);
    }

    /** DisposableEffect(key) { effect }. */
    public static void disposableEffect(Object key, Function1 effect, mq1 composer) {
        ComposeDisposable.remember(composer, key, effect);
    }

    /** The scope rememberCoroutineScope() keeps: cancelled when its slot is forgotten. */
    public static CoroutineScope rememberCoroutineScope(mq1 composer) {
        return new ComposeScope();
    }

    /** SideEffect { effect }: runs on every composition, here while it runs. */
    public static void sideEffect(Function0 effect, mq1 composer) {
        effect.invoke();
    }
}
