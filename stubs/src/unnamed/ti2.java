/* Stand-in for kotlin's Lambda base class under its obfuscated name, with R8-merged Compose UI statics: J is Modifier.onFocusChanged, z is KeyEvent.type. */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.internal.Lambda;

public abstract class ti2 extends Lambda {
    public ti2(int arity) {
        super(arity);
    }

    /** modifier.onFocusChanged(onFocusChanged). */
    public static ia3 J(ia3 modifier, po1 onFocusChanged) {
        return ComposeModifier.then(modifier, ComposeModifier.FOCUS_CHANGED, 0f, 0f, onFocusChanged);
    }

    /** KeyEvent.type: 2 KeyDown, 1 KeyUp, 0 Unknown. */
    public static int z(KeyEvent event) {
        int action = event.getAction();
        return action == KeyEvent.ACTION_DOWN ? 2 : action == KeyEvent.ACTION_UP ? 1 : 0;
    }
}
