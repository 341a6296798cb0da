/* Stand-in for R8-merged Compose facades under the descriptive name TvGuideScreens uses: rectangleShape, horizontalOffset (Modifier.offset(x)), rememberFocusRequester (its shape is activity-compose's BackHandler); kotlin's Intrinsics.areEqual (equal); and Compose's rememberSaveable. */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectUtils {
    public static final OutlineShape rectangleShape = OutlineShape.RECTANGLE;

    private ObjectUtils() {
    }

    /** Modifier.offset(x = dp). */
    public static UiModifier horizontalOffset(float x) {
        return ComposeModifier.then(ModifierCompanion.instance, ComposeModifier.OFFSET_X, x, 0f, null);
    }

    /** BackHandler(enabled, onBack). */
    public static void rememberFocusRequester(boolean enabled, Function0 onBack, mq1 composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    /** Intrinsics.areEqual(first, second), under the name PairedDeviceId and TvGuideScreens use. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual(first, second). */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** rememberSaveable(inputs, saver, init): remembered, and made again when an input changes; nothing outlives the activity here, so the saver is not asked. */
    public static Object rememberSaveable(Object[] inputs, StateSaver saver, Function0 init, mq1 composer, int changed) {
        boolean inputsChanged = false;
        for (Object input : inputs) {
            inputsChanged |= composer.changed(input);
        }
        Object value = composer.rememberedValue();
        if (inputsChanged || value == ComposerMarkers.empty) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
