/* Stand-in for Compose foundation's BorderModifierNodeElement (Modifier.border) under the descriptive name TvGuideScreens uses; a border changes nothing a view shows here. */
package unnamed;

public final class BorderElement extends ComposeModifier {
    public BorderElement(float width, ColorBrush brush, OutlineShape shape) {
        super(BORDER, width, 0f, brush);
    }
}
