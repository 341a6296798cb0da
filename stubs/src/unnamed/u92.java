/* Stand-in for an R8-merged facade under its obfuscated name: Compose animation's AnimationState(0f, initialVelocity) (b), Compose UI's RectangleShape (n) and activity-compose's BackHandler (c). */
package unnamed;

public final class u92 {
    private u92() {
    }

    /** AnimationState(initialValue = 0f, initialVelocity), the other arguments defaulted. */
    public static pe b(float initialVelocity, int defaults) {
        return new pe(0f, initialVelocity);
    }

    /** RectangleShape. */
    public static final OutlineShape n = OutlineShape.RECTANGLE;

    /** BackHandler(enabled, onBack): back goes to the latest enabled handler still composed; bit 0 of defaults keeps enabled true. */
    public static void c(boolean enabled, Action0 onBack, mq1 composer, int changed, int defaults) {
        composer.startReplaceGroup(-361453782);
        Object entry = composer.rememberedValue();
        if (entry == ComposerMarkers.empty) {
            entry = new ComposeHost.Back(BackPressedOwners.findBackPressedOwner((UiComposer) composer));
            composer.updateRememberedValue(entry);
        }
        ((ComposeHost.Back) entry).update((defaults & 1) != 0 || enabled, onBack);
        composer.end(false);
    }
}
