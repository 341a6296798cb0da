/* Stand-in for Compose runtime's staticCompositionLocalOf under the name DialogUtils uses: a key whose value the host provides, else its default's. */
package unnamed;

public final class CompositionLocal extends ProvidableCompositionLocal {
    /** staticCompositionLocalOf(defaultFactory); kind tells static and dynamic locals apart, the same here. */
    public CompositionLocal(Object defaultFactory, byte kind) {
        super(defaultFactory);
    }
}
