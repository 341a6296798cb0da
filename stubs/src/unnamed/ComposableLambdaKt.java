/* Stand-in for Compose runtime's ComposableLambdaKt: rememberComposableLambda. */
package unnamed;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    /** rememberComposableLambda(key, tracked, block): one lambda kept per slot, running the latest block. */
    public static ComposableLambda rememberComposableLambda(int key, Object block, mq1 composer) {
        Object lambda = composer.rememberedValue();
        if (lambda == ComposerMarkers.empty) {
            lambda = new ComposableLambdaImpl(key, true, block);
            composer.updateRememberedValue(lambda);
        }
        ((ComposableLambdaImpl) lambda).block = block;
        return (ComposableLambda) lambda;
    }
}
