/* Stand-in for Compose UI's ComposedModifier helpers under their obfuscated name: K is materializeModifier. */
package unnamed;

public final class x20 {
    private x20() {
    }

    /** materializeModifier(composer, modifier): these modifiers are already whole. */
    public static ia3 K(mq1 composer, ia3 modifier) {
        return modifier;
    }
}
