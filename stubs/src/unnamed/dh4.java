/* Stand-in for an R8-merged Compose foundation-layout facade under its obfuscated name: L padding(horizontal, vertical), K padding(all). */
package unnamed;

public final class dh4 {
    private dh4() {
    }

    /** modifier.padding(horizontal, vertical). */
    public static ia3 L(ia3 modifier, float horizontal, float vertical) {
        return ComposeModifier.then(modifier, ComposeModifier.PADDING, 0f, 0f, new float[] {horizontal, vertical, horizontal, vertical});
    }

    /** modifier.padding(all). */
    public static ia3 K(ia3 modifier, float all) {
        return L(modifier, all, all);
    }
}
