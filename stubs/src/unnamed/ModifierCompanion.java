/* Stand-in for Compose UI's Modifier companion (the empty modifier) under the descriptive name TvGuideScreens uses. */
package unnamed;

public class ModifierCompanion implements UiModifier {
    /** Modifier (the companion). */
    public static final ModifierCompanion instance = new ModifierCompanion();

    ModifierCompanion() {
    }

    @Override
    public UiModifier then(Modifier other) {
        return (UiModifier) other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
