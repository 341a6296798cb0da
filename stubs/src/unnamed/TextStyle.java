/* Stand-in for Compose UI text's TextStyle: the font size (sp) and weight a text is shown with. */
package unnamed;

public class TextStyle {
    final float fontSize;
    final boolean bold;

    TextStyle(float fontSize, boolean bold) {
        this.fontSize = fontSize;
        this.bold = bold;
    }
}
