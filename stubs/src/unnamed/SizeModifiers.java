/* Stand-in for Compose foundation-layout's SizeKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class SizeModifiers {
    public static final FillModifier fillMaxSize = (FillModifier) gh0.j;
    public static final FillModifier fillMaxHeight = (FillModifier) gh0.i;

    private SizeModifiers() {
    }

    public static UiModifier height(ia3 modifier, float height) {
        return (UiModifier) gh0.L(modifier, height);
    }

    public static UiModifier width(ia3 modifier, float width) {
        return (UiModifier) gh0.z0(modifier, width);
    }

    public static UiModifier size(ia3 modifier, float width, float height) {
        return height(width(modifier, width), height);
    }

    /** modifier.fillMaxWidth(fraction); a fraction below 1 is taken as 1. */
    public static UiModifier fillMaxWidth(ia3 modifier, float fraction) {
        return (UiModifier) gh0.then(modifier, new FillElement(t21.Horizontal, fraction));
    }
}
