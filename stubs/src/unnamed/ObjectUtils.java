/* Stand-in for R8-merged Compose facades under the descriptive name TvGuideScreens uses: rectangleShape, horizontalOffset (Modifier.offset(x)), rememberFocusRequester (its shape is activity-compose's BackHandler); and kotlin's Intrinsics.areEqual (equal). */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectUtils {
    public static final OutlineShape rectangleShape = u92.n;

    private ObjectUtils() {
    }

    /** Modifier.offset(x = dp). */
    public static UiModifier horizontalOffset(float x) {
        return ComposeModifier.then(fa3.b, ComposeModifier.OFFSET_X, x, 0f, null);
    }

    /** BackHandler(enabled, onBack). */
    public static void rememberFocusRequester(boolean enabled, Action0 onBack, mq1 composer, int changed, int defaults) {
        u92.c(enabled, onBack, composer, changed, defaults);
    }

    /** Intrinsics.areEqual(first, second). */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
