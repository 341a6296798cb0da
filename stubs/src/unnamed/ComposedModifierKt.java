/* Stand-in for Compose UI's ComposedModifierKt: materializeModifier. */
package unnamed;

public final class ComposedModifierKt {
    private ComposedModifierKt() {
    }

    /** materializeModifier(composer, modifier): these modifiers are already whole. */
    public static ia3 materializeModifier(mq1 composer, ia3 modifier) {
        return modifier;
    }
}
