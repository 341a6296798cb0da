/* Stand-in for an R8-merged Compose facade under the descriptive name TvGuideScreens uses; materializeModifierChain is x20.K. */
package unnamed;

public final class ComposeTvUtilsKt {
    private ComposeTvUtilsKt() {
    }

    public static UiModifier materializeModifierChain(mq1 composer, ia3 modifier) {
        return (UiModifier) x20.K(composer, modifier);
    }
}
