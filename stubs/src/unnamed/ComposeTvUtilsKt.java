/* Stand-in for an R8-merged Compose facade under the descriptive name TvGuideScreens uses; materializeModifierChain is ComposedModifierKt.materializeModifier, newPaintWrapper Compose UI's Paint(), startCoroutine kotlinx.coroutines' launch. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ComposeTvUtilsKt {
    private ComposeTvUtilsKt() {
    }

    public static UiModifier materializeModifierChain(mq1 composer, Modifier modifier) {
        return (UiModifier) ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Paint(). */
    public static PaintWrapper newPaintWrapper() {
        return new PaintWrapper();
    }

    /** scope.launch(context, start, block): a null context or start is the default. */
    public static Job startCoroutine(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
