/* Stand-in for Compose runtime's ProvidableCompositionLocal (compositionLocalOf) under the descriptive name BackPressedOwners uses. */
package unnamed;

public final class LocalKey extends ProvidableCompositionLocal {
    /** compositionLocalOf(defaultFactory); kind tells static and dynamic locals apart, the same here. */
    public LocalKey(Object defaultFactory, byte kind) {
        super(defaultFactory);
    }
}
