/* Stand-in for an R8-merged facade under the descriptive name TvGuideScreens uses; launchedEffect and launchedEffectKeys are Compose runtime's LaunchedEffect. */
package unnamed;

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
}
