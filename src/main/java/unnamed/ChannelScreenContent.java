package unnamed;

/**
 * Kind 0 draws a box around the given content, and any other kind fills the settings list. data,
 * content and extra change type with kind.
 */
public final class ChannelScreenContent implements ap1 {

    public final byte kind;
    public final Object data;
    public final ge3 state;
    public final xo1 content;
    public final Object extra;
    public final mo1 onAction;

    public ChannelScreenContent(Object data, ge3 state, xo1 content, Object extra, mo1 onAction, byte kind) {
        this.kind = kind;
        this.data = data;
        this.state = state;
        this.content = content;
        this.extra = extra;
        this.onAction = onAction;
    }

    @Override
    public final Object D(Object first, Object second) {
        fr5 unit = fr5.a;
        switch (this.kind) {
            case 0: {
                Modifier baseModifier = (Modifier) this.data;
                fe0 contentLambda = (fe0) this.content;
                dr boxContent = (dr) this.extra;
                mq1 composer = (mq1) first;
                int changed = ((Number) second).intValue();
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    Object focusCallback = composer.K();
                    // The callback is built once and kept, so it stays tied to the first state
                    // instance.
                    if (focusCallback == df0.a) {
                        focusCallback = new gd(this.state, (byte) 3);
                        composer.e0(focusCallback);
                    }
                    Modifier modifier = ModifierExtensions.onFocusChanged(baseModifier, (po1) focusCallback);
                    MeasurePolicy measurePolicy = gu.c(jx.p, true);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    ew3 locals = composer.l();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    UiNodeFactory.companion.getClass();
                    // Emit the layout node, creating it when inserting
                    composer.Y();
                    if (composer.S) {
                        composer.k(LayoutNodeFactory.nodeConstructor);
                    } else {
                        composer.h0();
                    }
                    p43.q(jx.G, composer, measurePolicy);
                    p43.q(jx.F, composer, locals);
                    Integer keyHash = compositeKeyHash;
                    p43.q(jx.H, composer, keyHash);
                    p43.p(composer);
                    p43.q(jx.E, composer, materialized);
                    // The content lambda is emitted before boxContent. Swapping the calls changes
                    // the order of the children.
                    contentLambda.D(composer, 0);
                    boxContent.b(this.onAction, composer, 6);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                u41 settings = (u41) this.data;
                po1 firstCallback = (po1) this.content;
                po1 secondCallback = (po1) this.extra;
                LazyListScope listScope = (LazyListScope) first;
                // Here the second argument is the focus requester, not a changed-flags integer as
                // in kind 0.
                FocusRequester focusRequester = (FocusRequester) second;
                listScope.getClass();
                focusRequester.getClass();
                // Seven rows are added in this fixed order, and only the first one receives
                // focusRequester.
                LazyListScope.item(listScope, null, new fe0(-200778590, true, new SettingsItems(settings, focusRequester, this.state, (byte) 0)), 3);
                LazyListScope.item(listScope, null, new fe0(-1177508213, true, new gx4(settings, this.state, (byte) 0)), 3);
                LazyListScope.item(listScope, null, new fe0(-933971350, true, new gx4(settings, this.state, (byte) 1)), 3);
                LazyListScope.item(listScope, null, new fe0(-690434487, true, new gx4(settings, this.state, (byte) 2)), 3);
                LazyListScope.item(listScope, null, new fe0(-446897624, true, new hx4(settings, firstCallback, (byte) 0)), 3);
                LazyListScope.item(listScope, null, new fe0(-203360761, true, new hx4(settings, secondCallback, (byte) 1)), 3);
                // The final row is the only one in this branch bound to onAction.
                kw lastItem = new kw(this.onAction, (byte) 7);
                LazyListScope.item(listScope, null, new fe0(40176102, true, lastItem), 3);
                return unit;
            }
        }
    }
}
