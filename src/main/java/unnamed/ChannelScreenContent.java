/*
 * Two composable bodies share this class, and kind decides which one runs. Kind 0 emits a single
 * layout node whose modifier reports focus changes into state. Inside that node it draws the
 * content lambda and then the FocusBoxContent, which receives onAction. Any other kind fills a
 * lazy list with seven remote-screen items: a settings row, three status rows, two action rows
 * bound to the two callbacks, and a disconnect row tied to onAction. The expected types of data,
 * content and extra depend on kind, so a mismatch throws ClassCastException inside invoke.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelScreenContent implements Function2 {

    /**
     * Zero selects the focus-box body; every other value selects the lazy-list builder.
     */
    public final byte kind;
    public final Object data;
    public final MutableState state;
    public final ComposableLambda content;
    public final Object extra;
    public final Function0 onAction;

    public ChannelScreenContent(Object data, MutableState state, ComposableLambda content, Object extra, Function0 onAction, byte kind) {
        this.kind = kind;
        this.data = data;
        this.state = state;
        this.content = content;
        this.extra = extra;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Modifier baseModifier = (Modifier) this.data;
                ComposableLambdaImpl contentLambda = (ComposableLambdaImpl) this.content;
                FocusBoxContent boxContent = (FocusBoxContent) this.extra;
                mq1 composer = (mq1) first;
                int changed = ((Number) second).intValue();
                // The body runs unless the composer allows skipping and the caller's flags give
                // (changed & 3) equal to 2; in that case skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The focus callback is built on first composition and then read back, so the
                    // same Function1 instance stays on the modifier across recompositions.
                    Object focusCallback = composer.rememberedValue();
                    if (focusCallback == ComposerMarkers.empty) {
                        focusCallback = new FocusChangeLambda(this.state, (byte) 3);
                        composer.updateRememberedValue(focusCallback);
                    }
                    Modifier modifier = ModifierExtensions.onFocusChanged(baseModifier, (Function1) focusCallback);
                    // Children are placed from the top start corner of the node.
                    MeasurePolicy measurePolicy = BoxLayout.boxMeasurePolicy(ComposeConstants.topStart, true);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    UiNodeFactory.companion.getClass();
                    // Emit the layout node, creating it when inserting
                    composer.startReusableNode();
                    // A new node is constructed only while inserting; on recomposition the
                    // existing node is reused and the setters below apply the values to it.
                    if (composer.inserting) {
                        composer.createNode(LayoutNodeFactory.nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(ComposeConstants.setMeasurePolicy, composer, measurePolicy);
                    Updater.set(ComposeConstants.setLocalMap, composer, locals);
                    Integer keyHash = compositeKeyHash;
                    Updater.set(ComposeConstants.setCompositeKeyHash, composer, keyHash);
                    Updater.endUpdate(composer);
                    Updater.set(ComposeConstants.setModifier, composer, materialized);
                    // Children must be emitted between startReusableNode and end(true) so they
                    // attach to this node; the content lambda comes first, then the box content
                    // with onAction.
                    contentLambda.invoke(composer, 0);
                    boxContent.content(this.onAction, composer, 6);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Here first is a LazyListScope and second a FocusRequester; the getClass calls
                // throw on null before any item is added.
                RemoteScreenState settings = (RemoteScreenState) this.data;
                Function1 firstCallback = (Function1) this.content;
                Function1 secondCallback = (Function1) this.extra;
                LazyListScope listScope = (LazyListScope) first;
                FocusRequester focusRequester = (FocusRequester) second;
                listScope.getClass();
                focusRequester.getClass();
                // Only this first item gets the focus requester; each item has its own fixed
                // lambda key, and the mask 3 leaves the item's key and content type at their
                // defaults.
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-200778590, true, new SettingsItems(settings, focusRequester, this.state, (byte) 0)), 3);
                // The three status rows share settings and state and differ only in their kind
                // byte, 0, 1 and 2.
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-1177508213, true, new RemoteStatusRow(settings, this.state, (byte) 0)), 3);
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-933971350, true, new RemoteStatusRow(settings, this.state, (byte) 1)), 3);
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-690434487, true, new RemoteStatusRow(settings, this.state, (byte) 2)), 3);
                // firstCallback goes to the action row of kind 0, and secondCallback goes to the
                // row of kind 1.
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-446897624, true, new RemoteActionRow(settings, firstCallback, (byte) 0)), 3);
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(-203360761, true, new RemoteActionRow(settings, secondCallback, (byte) 1)), 3);
                LazyListScope.item(listScope, null, new ComposableLambdaImpl(40176102, true, new DisconnectRow(this.onAction, (byte) 7)), 3);
                return unit;
            }
        }
    }
}
