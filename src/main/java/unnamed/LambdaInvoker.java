/*
 * Captures the arguments of one ScreenComposables.content call so it can be rerun as a function of
 * a Composer and an int. invoke ignores the incoming int and sets bit 0 in the stored changed
 * flags. It passes those flags through RecomposeFlags.updateChangedFlags and calls content with
 * the same captured state, config, events, style, callback, navigator, insets, modifier and
 * enabled flag. It returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LambdaInvoker implements Function2 {

    public final ScreenInsets insets;
    public final ScreenNavigator navigator;
    public final ScreenModifier modifier;
    public final ScreenConfig config;
    public final ScreenEvents events;
    public final ScreenStyle style;
    public final boolean enabled;
    public final ScreenState state;
    public final Function1 onAction;
    public final int changed;
    /**
     * Default-argument mask, narrowed to a short in the constructor, so only its low 16 bits
     * survive.
     */
    public final short defaults;

    public LambdaInvoker(int changed, int defaults, ScreenState state, ScreenConfig config, ScreenEvents events, ScreenStyle style, Function1 onAction, ScreenNavigator navigator, ScreenInsets insets, ScreenModifier modifier, boolean enabled) {
        this.insets = insets;
        this.navigator = navigator;
        this.modifier = modifier;
        this.config = config;
        this.events = events;
        this.style = style;
        this.enabled = enabled;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = (short) defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = this.changed;
        ScreenComposables.content(RecomposeFlags.updateChangedFlags(changedFlags | 1), this.defaults, this.state, this.config, this.events, this.style, this.onAction, composer, this.navigator, this.insets, this.modifier, this.enabled);
        return Unit.INSTANCE;
    }
}
