/* Stand-in for Compose foundation-layout's FillElement (fillMaxWidth/Height/Size) under its obfuscated name. */
package unnamed;

public class dh1 extends ComposeModifier {
    dh1(boolean width, boolean height) {
        super(width && height ? FILL_SIZE : width ? FILL_WIDTH : FILL_HEIGHT, 1f, 0f, null);
    }
}
