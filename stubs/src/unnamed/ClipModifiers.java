/* Stand-in for Compose UI's ClipKt under the descriptive name TvGuideScreens uses; clipping changes nothing a view shows here. */
package unnamed;

public final class ClipModifiers {
    private ClipModifiers() {
    }

    public static UiModifier clip(Modifier modifier, OutlineShape shape) {
        return ComposeModifier.then(modifier, ComposeModifier.CLIP, 0f, 0f, shape);
    }
}
