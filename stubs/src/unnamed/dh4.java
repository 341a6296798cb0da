/* Stand-in for an R8-merged Compose UI / foundation-layout facade under its obfuscated name: y focusRequester, L padding(horizontal, vertical), K padding(all), e Key(nativeKeyCode). */
package unnamed;

public final class dh4 {
    private dh4() {
    }

    /** modifier.focusRequester(requester). */
    public static ia3 y(ia3 modifier, el1 requester) {
        return gh0.then(modifier, new FocusRequesterElement(requester));
    }

    /** modifier.padding(horizontal, vertical). */
    public static ia3 L(ia3 modifier, float horizontal, float vertical) {
        return ComposeModifier.then(modifier, ComposeModifier.PADDING, 0f, 0f, new float[] {horizontal, vertical, horizontal, vertical});
    }

    /** modifier.padding(all). */
    public static ia3 K(ia3 modifier, float all) {
        return L(modifier, all, all);
    }

    /** Key(nativeKeyCode): the key code in the upper 32 bits. */
    public static long e(int nativeKeyCode) {
        return (long) nativeKeyCode << 32;
    }
}
