/* Stand-in for Compose runtime's ComposableLambdaImpl under its real name: the same as fe0. */
package unnamed;

public final class ComposableLambdaImpl extends fe0 {
    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
