/* Stand-in for an R8-merged facade under its obfuscated name; r0 is Compose runtime's rememberComposableLambda. */
package unnamed;

public final class r36 {
    private r36() {
    }

    /** rememberComposableLambda(key, tracked, block): one lambda kept per slot, running the latest block. */
    public static xo1 r0(int key, Object block, mq1 composer) {
        Object lambda = composer.rememberedValue();
        if (lambda == ComposerMarkers.empty) {
            lambda = new fe0(key, true, block);
            composer.updateRememberedValue(lambda);
        }
        ((fe0) lambda).block = block;
        return (xo1) lambda;
    }
}
