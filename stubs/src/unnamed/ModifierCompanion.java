/* Stand-in for Compose UI's Modifier companion under the descriptive name TvGuideScreens uses: the same object as fa3.b. */
package unnamed;

public final class ModifierCompanion extends fa3 {
    public static final ModifierCompanion instance = (ModifierCompanion) fa3.b;

    ModifierCompanion() {
    }
}
