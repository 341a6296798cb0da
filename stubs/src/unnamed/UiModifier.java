/* Stand-in for Compose UI's Modifier under the descriptive name TvGuideScreens uses: the same modifiers as Modifier. */
package unnamed;

public interface UiModifier extends Modifier {
    /** then(other). */
    @Override
    default UiModifier then(Modifier other) {
        return (UiModifier) Modifier.super.then(other);
    }
}
