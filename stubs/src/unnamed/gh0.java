/* Stand-in for an R8-merged Compose foundation-layout facade (SizeKt) under its obfuscated name: j fillMaxSize, i fillMaxHeight, L height, z0 width, A0 widthIn; c is Color.Unspecified. */
package unnamed;

public final class gh0 {
    public static final dh1 j = new FillModifier(true, true);
    public static final dh1 i = new FillModifier(false, true);
    /** Color.Unspecified (0x10): the value SettingsState's colour state starts at. */
    public static final Object c = 16L;

    private gh0() {
    }

    /** modifier.height(dp). */
    public static ia3 L(ia3 modifier, float height) {
        return ComposeModifier.then(modifier, ComposeModifier.HEIGHT, height, 0f, null);
    }

    /** modifier.width(dp). */
    public static ia3 z0(ia3 modifier, float width) {
        return ComposeModifier.then(modifier, ComposeModifier.WIDTH, width, 0f, null);
    }

    /** modifier.widthIn(min, max). */
    public static ia3 A0(ia3 modifier, float min, float max) {
        return ComposeModifier.then(modifier, ComposeModifier.MAX_WIDTH, min, max, null);
    }
}
