/* Stand-in for an R8-merged facade under a descriptive name: kotlin-stdlib's CollectionsKt, and Compose runtime's LaunchedEffect. */
package unnamed;

import kotlin.collections.CollectionsKt;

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

    /** throwCountOverflow(): an ArithmeticException. */
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}
