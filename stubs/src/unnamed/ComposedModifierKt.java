/* Stand-in for Compose UI's ComposedModifierKt: materializeModifier. */
package unnamed;

public final class ComposedModifierKt {
    private ComposedModifierKt() {
    }

    /** materializeModifier(composer, modifier): these modifiers are already whole. */
    public static Modifier materializeModifier(mq1 composer, Modifier modifier) {
        return modifier;
    }
}
