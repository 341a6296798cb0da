/* Stand-in for Compose runtime's ComposableLambdaImpl under the name DialogUtils uses: the same as fe0. */
package unnamed;

public final class ComposableLambda extends fe0 {
    public ComposableLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
