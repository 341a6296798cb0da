/*
 * Holds the full argument set for one composable call and replays it each time the composer
 * invokes this two-argument callback. Every field goes unchanged to ComposableCalls.render along
 * with the composer, except widthDp and heightDp, which are first turned into flag values by
 * ComposableCalls.updateFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements BinaryCallback {
    public final boolean enabled;
    public final Function0 onChange;
    public final InteractionState state;
    public final boolean expanded;
    public final Function0 onExpand;
    public final ShapeSpec shape;
    public final BorderSpec border;
    public final PaddingSpec padding;
    public final ColorSpec colors;
    public final TypographySpec typography;
    public final ModifierChain modifier;
    public final int widthDp;
    public final int heightDp;

    public DelegatingInvoker(boolean enabled, Function0 onChange, InteractionState state, boolean expanded, Function0 onExpand, ShapeSpec shape, BorderSpec border, PaddingSpec padding, ColorSpec colors, TypographySpec typography, ModifierChain modifier, int widthDp, int heightDp) {
        this.enabled = enabled;
        this.onChange = onChange;
        this.state = state;
        this.expanded = expanded;
        this.onExpand = onExpand;
        this.shape = shape;
        this.border = border;
        this.padding = padding;
        this.colors = colors;
        this.typography = typography;
        this.modifier = modifier;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerRef composerRef = (ComposerRef) composer;
        ((Integer) changed).intValue();
        // The incoming changed value is unboxed but not used; widthDp with its lowest bit forced
        // on goes through updateFlags instead, so 4 becomes 5 before the call.
        int flags = ComposableCalls.updateFlags(this.widthDp | 1);
        int extraFlags = ComposableCalls.updateFlags(this.heightDp);
        ComposableCalls.render(this.enabled, this.onChange, this.state, this.expanded, this.onExpand, this.shape, this.border, this.padding, this.colors, this.typography, this.modifier, composerRef, flags, extraFlags);
        return Unit.INSTANCE;
    }
}
