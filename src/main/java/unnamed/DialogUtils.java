/*
 * Composable that hosts content through a remembered DialogWrapper, plus a helper that checks a
 * view's window for the secure flag. Dialog merges the caller's change bits with composer checks
 * and skips when no input changed. Otherwise it reads the view, density, layout direction and two
 * local values, and remembers one wrapper per call site. It keeps that wrapper current through
 * effects keyed on it and on the changed inputs, then emits a node bound to it. Finally it
 * registers DialogUpdate so the scope can run Dialog again with the same arguments.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.MutableState;

import java.util.Arrays;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class DialogUtils {
    /**
     * Local read by Dialog and cast to String; the tag goes into the wrapper and its update
     * effects, and this CompositionLocal is created with a TagSupplier as its default source.
     */
    public static final CompositionLocal defaultLocalTag = new CompositionLocal(new TagSupplier((byte) 16), (byte) 0);
    /**
     * Local read by Dialog and unboxed to a boolean, so it must hold a non-null Boolean; the value
     * only reaches the wrapper's constructor.
     */
    public static final CompositionLocal defaultLocalFlag = new CompositionLocal(new FlagSupplier((byte) 24), (byte) 0);

    public static final void Dialog(
            ModifierSpec modifier,
            Function0 onDismissRequest,
            DialogProperties properties,
            ComposableLambda content,
            ComposerImpl composerImpl,
            int changedFlag,
            int defaultsMask) {

        composerImpl.startRestartGroup(-1772091631);

        int combinedChanged;
        // Each parameter owns a bit field in changedFlag; a zero field means the caller did not
        // know, so the composer is asked and the field becomes 4 (changed) or 2 (same). E.g.
        // changedFlag 0 with a changed modifier gives 4.
        if ((changedFlag & 6) == 0) {
            combinedChanged = (composerImpl.changed(modifier) ? 4 : 2) | changedFlag;
        } else {
            combinedChanged = changedFlag;
        }

        int defaultBits = defaultsMask;
        // Bit 2 of defaultsMask means onDismissRequest was not supplied: its field is forced to
        // 0x30, and the value is replaced by null once the body runs.
        if ((defaultsMask & 2) != 0) {
            combinedChanged |= 0x30;
        } else if ((changedFlag & 0x30) == 0) {
            combinedChanged |= composerImpl.changedInstance(onDismissRequest) ? 32 : 16;
        }

        if ((changedFlag & 384) == 0) {
            combinedChanged |= composerImpl.changed(properties) ? 256 : 128;
        }

        if ((changedFlag & 3072) == 0) {
            combinedChanged |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }

        // 1170 is 2|16|128|1024, all four fields reporting same; with bit 0 clear that passes
        // false and the group is skipped, while any changed or unknown field passes true.
        if (composerImpl.shouldExecute(combinedChanged & 1, (combinedChanged & 1171) != 1170)) {
            if ((defaultBits & 2) != 0) {
                onDismissRequest = null;
            }

            Object viewObj = composerImpl.consume(AndroidCompositionLocals.LocalView);
            View view = (View) viewObj;

            Object densityObj = composerImpl.consume(CompositionLocals.LocalDensity);
            Density density = (Density) densityObj;

            Object tagObj = composerImpl.consume(defaultLocalTag);
            String tag = (String) tagObj;

            Object layoutDirObj = composerImpl.consume(CompositionLocals.LocalLayoutDirection);
            LayoutDirection layoutDirection = (LayoutDirection) layoutDirObj;

            CompositionContext context = ComposeUtils.currentCoroutineContext(composerImpl);
            MutableState currentContent = RememberUtils.rememberUpdatedState(content, composerImpl);

            Object[] saveSource = new Object[0];

            // Remembered slots are read back by position, so every
            // rememberedValue/updateRememberedValue pair below must keep its order between
            // compositions; this first slot caches the supplier that creates the dialog id.
            Object saveIdObj = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = ComposerConstants.EMPTY;
            if (saveIdObj == emptyMarker) {
                saveIdObj = new TagSupplier((byte) 15);
                composerImpl.updateRememberedValue(saveIdObj);
            }

            // The supplier's result is cast to UUID and kept through UUID_SAVER, giving the
            // wrapper one id across recompositions that is also restored with saved state.
            UUID dialogId = (UUID) ObjectUtils.rememberSaveable(Arrays.copyOf(saveSource, 0), CommonUtils.UUID_SAVER, (Function0) saveIdObj, composerImpl, 3456);

            Object flagObj = composerImpl.consume(defaultLocalFlag);
            boolean flagValue = (Boolean) flagObj;

            Object wrapperObj = composerImpl.rememberedValue();
            DialogWrapper wrapper;
            // The wrapper is built only while its slot is empty and reused afterwards, so view,
            // density, id and the flag keep their first values; later dismiss, properties, tag,
            // direction and modifier changes arrive through the effects below.
            if (wrapperObj == emptyMarker) {
                wrapper = new DialogWrapper(onDismissRequest, properties, tag, view, density, modifier, dialogId, flagValue);
                // The content lambda is given currentContent from rememberUpdatedState, so a new
                // content argument reaches the existing wrapper without rebuilding it.
                ContentHolder holder = new ContentHolder(wrapper, currentContent, (byte) 0);
                ComposableLambda lambda = new ComposableLambdaImpl(-297523940, true, holder);
                wrapper.setContent(context, lambda);
                composerImpl.updateRememberedValue(wrapper);
            } else {
                wrapper = (DialogWrapper) wrapperObj;
            }

            // Non-short-circuit | runs every changed call each time, which keeps the composer's
            // slots aligned; (0x70)==32 and (0x380)==256 are the onDismissRequest and properties
            // fields reporting changed.
            boolean changedWrapper = composerImpl.changedInstance(wrapper)
                    | (combinedChanged & 0x70) == 32
                    | (combinedChanged & 0x380) == 256
                    | composerImpl.changed(tag)
                    | composerImpl.changedInt(layoutDirection.ordinal());

            Object updateObj = composerImpl.rememberedValue();
            if (changedWrapper || updateObj == emptyMarker) {
                Function1 updateFn = new ActionSwitch(wrapper, onDismissRequest, properties, tag, layoutDirection, (byte) 1);
                composerImpl.updateRememberedValue(updateFn);
                updateObj = updateFn;
            }
            CollectionsUtil.disposableEffect(wrapper, (Function1) updateObj, composerImpl);

            // Computed again rather than reused, because each changed call checks and records its
            // own slot for the following effect.
            changedWrapper = composerImpl.changedInstance(wrapper)
                    | (combinedChanged & 0x70) == 32
                    | (combinedChanged & 0x380) == 256
                    | composerImpl.changed(tag)
                    | composerImpl.changedInt(layoutDirection.ordinal());

            Object effectObj = composerImpl.rememberedValue();
            if (changedWrapper || effectObj == emptyMarker) {
                Function0 effectFn = new GroupTask(wrapper, onDismissRequest, properties, tag, layoutDirection, (byte) 0);
                composerImpl.updateRememberedValue(effectFn);
                effectObj = effectFn;
            }
            CollectionsUtil.sideEffect((Function0) effectObj, composerImpl);

            // (combinedChanged & 14) == 4 is the modifier field reporting changed.
            boolean changedForMod = composerImpl.changedInstance(wrapper) | ((combinedChanged & 14) == 4);
            Object modObj = composerImpl.rememberedValue();
            if (changedForMod || modObj == emptyMarker) {
                Function1 modFn = new ModifierHolder(wrapper, modifier, (byte) 3);
                composerImpl.updateRememberedValue(modFn);
                modObj = modFn;
            }
            CollectionsUtil.disposableEffect(modifier, (Function1) modObj, composerImpl);

            // Keyed only on the wrapper instance, so the launched effect restarts only when a
            // different wrapper is remembered.
            boolean changedForContent = composerImpl.changedInstance(wrapper);
            Object contentObj = composerImpl.rememberedValue();
            if (changedForContent || contentObj == emptyMarker) {
                Function2 contentFn = new LaunchHolder(wrapper, null, (byte) 3);
                composerImpl.updateRememberedValue(contentFn);
                contentObj = contentFn;
            }
            CollectionsUtil.launchedEffect((Function2) contentObj, composerImpl, wrapper);

            boolean changedForDismiss = composerImpl.changedInstance(wrapper);
            Object dismissObj = composerImpl.rememberedValue();
            if (changedForDismiss || dismissObj == emptyMarker) {
                Function1 dismissFn = new FunctionHolder(wrapper, (byte) 0);
                composerImpl.updateRememberedValue(dismissFn);
                dismissObj = dismissFn;
            }

            Function1 wrapperFn = (Function1) dismissObj;
            // The node's modifier is built from the default source and the remembered
            // FunctionHolder, which is recreated only with a new wrapper.
            Modifier dialogModifier = ModifierFactory.create(ModifierSource.defaultInstance, wrapperFn);

            // The binding captures layoutDirection, so it is rebuilt when the direction ordinal
            // changes as well as with a new wrapper.
            boolean changedForUpdate = composerImpl.changedInstance(wrapper) | composerImpl.changedInt(layoutDirection.ordinal());
            Object composableObj = composerImpl.rememberedValue();
            if (changedForUpdate || composableObj == emptyMarker) {
                Callback callback = new DialogBinding(wrapper, layoutDirection);
                composerImpl.updateRememberedValue(callback);
                composableObj = callback;
            }

            Callback dialogBinding = (Callback) composableObj;
            // Long.hashCode folds the composer's 64-bit key hash into the int set on the node.
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionContext context2 = composerImpl.getCompositionContext();
            Modifier materializedModifier = ComposeTvUtilsKt.materializeModifierChain(composerImpl, dialogModifier);

            composerImpl.startNode();
            // While inserting, a new DIALOG_NODE is created; on recomposition the existing node is
            // reused and only the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.DIALOG_NODE);
            } else {
                composerImpl.useNode();
            }

            Updater.set(ComposeNodeProps.SET_CALLBACK, composerImpl, dialogBinding);
            Updater.set(ComposeNodeProps.SET_CONTEXT, composerImpl, context2);
            Updater.set(ComposeNodeProps.SET_KEY, composerImpl, compositeKeyHash);
            Updater.endUpdate(composerImpl);
            Updater.set(ComposeNodeProps.SET_INSTANCE, composerImpl, materializedModifier);
            composerImpl.endNode(true);
        } else {
            // No input changed: the group's previous output is kept as is.
            composerImpl.skipToGroupEnd();
        }

        RecomposeScope scope = composerImpl.endRestartGroup();
        // When the composer returns a scope, DialogUpdate stores the arguments and both flag words
        // so Dialog can be run again for this group.
        if (scope != null) {
            scope.block = new DialogUpdate(modifier, onDismissRequest, properties, content, changedFlag, defaultsMask);
        }
    }

    /**
     * True only if the root view's window has WindowManager.LayoutParams.FLAG_SECURE (8192,
     * 0x2000) set.
     */
    public static final boolean isSecureWindow(View view) {
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        // Root params of any other type, or null, give false instead of a cast failure.
        WindowManager.LayoutParams windowParams = params instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) params : null;
        return windowParams != null && (windowParams.flags & 8192) != 0;
    }
}
