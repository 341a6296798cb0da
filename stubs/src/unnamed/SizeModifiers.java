/* Stand-in for Compose foundation-layout's SizeKt under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class SizeModifiers {
    public static final FillModifier fillMaxSize = new FillModifier(true, true);
    public static final FillModifier fillMaxHeight = new FillModifier(false, true);

    private SizeModifiers() {
    }

    /** modifier.height(dp). */
    public static UiModifier height(Modifier modifier, float height) {
        return (UiModifier) ModifierExtensions.then(modifier, new SizeElement(Dp.Unspecified, new Dp(height), Dp.Unspecified, new Dp(height), true));
    }

    /** modifier.width(dp). */
    public static UiModifier width(Modifier modifier, float width) {
        return (UiModifier) ModifierExtensions.then(modifier, new SizeElement(new Dp(width), Dp.Unspecified, new Dp(width), Dp.Unspecified, true));
    }

    /** modifier.widthIn(min, max). */
    public static UiModifier widthIn(Modifier modifier, float min, float max) {
        return (UiModifier) ModifierExtensions.then(modifier, new SizeElement(new Dp(min), Dp.Unspecified, new Dp(max), Dp.Unspecified, true));
    }

    /**
     * Chains width then height as two elements, where Compose's size builds one SizeElement
     * holding both.
     */
    public static UiModifier size(Modifier modifier, float width, float height) {
        return height(width(modifier, width), height);
    }

    /** modifier.fillMaxWidth(fraction); a fraction below 1 is taken as 1. */
    public static UiModifier fillMaxWidth(Modifier modifier, float fraction) {
        return (UiModifier) ModifierExtensions.then(modifier, new FillElement(Direction.Horizontal, fraction));
    }
}
