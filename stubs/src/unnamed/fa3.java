/* Stand-in for Compose UI's Modifier companion (the empty modifier) under its obfuscated name. */
package unnamed;

public class fa3 implements UiModifier {
    /** Modifier (the companion). */
    public static final fa3 b = new ModifierCompanion();

    fa3() {
    }

    @Override
    public ia3 c(ia3 other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
