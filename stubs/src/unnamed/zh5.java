/* Stand-in for Compose UI text's TextStyle under its obfuscated name: the font size (sp) and weight a text is shown with. */
package unnamed;

public class zh5 {
    final float fontSize;
    final boolean bold;

    zh5(float fontSize, boolean bold) {
        this.fontSize = fontSize;
        this.bold = bold;
    }
}
