/* Stand-in for activity-compose's BackHandlerKt: BackHandler. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BackHandlerKt {
    private BackHandlerKt() {
    }

    /** BackHandler(enabled, onBack): back goes to the latest enabled handler still composed; bit 0 of defaults keeps enabled true. */
    public static void BackHandler(boolean enabled, Function0 onBack, mq1 composer, int changed, int defaults) {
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
