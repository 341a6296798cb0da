/* Stand-in for Compose UI text's TextStyle under the descriptive name TvGuideScreens uses: the typography's styles are of this class. */
package unnamed;

public final class TextStyleSpec extends TextStyle {
    TextStyleSpec(float fontSize, boolean bold) {
        super(fontSize, bold);
    }
}
