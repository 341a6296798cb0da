/* Stand-in for Compose foundation's BackgroundKt under its obfuscated name: s is background(color, shape). */
package unnamed;

public final class eo5 {
    private eo5() {
    }

    /** modifier.background(color, shape). */
    public static ia3 s(ia3 modifier, long color, OutlineShape shape) {
        return ComposeModifier.then(modifier, ComposeModifier.BACKGROUND, 0f, 0f, color);
    }
}
