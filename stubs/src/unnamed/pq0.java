/* Stand-in for an R8-merged facade under its obfuscated name: Compose runtime's effects (LaunchedEffect, rememberCoroutineScope), handing on to the Compose stand-in. R8 also made it the base of PickerState. */
package unnamed;

public class pq0 {
    protected pq0() {
    }

    /** LaunchedEffect(key) { block }. */
    public static void d(ap1 block, mq1 composer, Object key) {
        ComposeEffect.launch(composer, block, key);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void e(Object key1, Object key2, ap1 block, mq1 composer) {
        ComposeEffect.launch(composer, block, key1, key2);
    }

    /** The scope rememberCoroutineScope() keeps: cancelled when its slot is forgotten. */
    public static km0 r(mq1 composer) {
        return new ComposeScope();
    }
}
