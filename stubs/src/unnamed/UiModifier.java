/* Stand-in for Compose UI's Modifier under the descriptive name TvGuideScreens uses: the same modifiers as ia3. */
package unnamed;

public interface UiModifier extends Modifier {
    /** then(other). */
    default UiModifier then(ia3 other) {
        return (UiModifier) c(other);
    }
}
