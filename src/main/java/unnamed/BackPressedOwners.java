/*
 * Finds the back-press dispatcher owner for the current composition, trying three sources in
 * order: the KEY composition local, then tags on the current view and its ancestors, then the
 * wrapped context chain. It returns the first owner found, or null when none of the three has one.
 * Each lookup stage opens and closes its own composer group, so the group calls stay balanced on
 * every path.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.quadevo.tiviremote.R;

public abstract class BackPressedOwners {
    /**
     * This composition local is read first; it is built with DefaultFactory kind 28.
     */
    public static final LocalKey KEY;

    static {
        DefaultFactory defaultFactory = new DefaultFactory((byte) 28);
        KEY = new LocalKey(defaultFactory, (byte) 0);
    }

    public static BackDispatcherOwner findBackPressedOwner(UiComposer composer) {
        BackDispatcherOwner onBackPressedDispatcherOwner = (BackDispatcherOwner) composer.readLocal(KEY);
        Context context = null;
        if (onBackPressedDispatcherOwner == null) {
            composer.startGroup(1208426157);
            View view = (View) composer.readLocal(CompositionLocals.LOCAL_VIEW);
            // The LOCAL_VIEW value must not be null. The loop then climbs parents until it finds a
            // view tagged with an owner or reaches a parent that is not a View.
            view.getClass();
            while (true) {
                if (view == null) {
                    onBackPressedDispatcherOwner = null;
                    break;
                }
                Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                onBackPressedDispatcherOwner = tag instanceof BackDispatcherOwner ? (BackDispatcherOwner) tag : null;
                if (onBackPressedDispatcherOwner != null) {
                    break;
                }
                ViewParent parentView = ViewParents.parentOf(view);
                view = parentView instanceof View ? (View) parentView : null;
            }
        } else {
            composer.startGroup(1208423708);
        }
        composer.endGroup(false);
        if (onBackPressedDispatcherOwner == null) {
            composer.startGroup(1208428160);
            // Walk the context wrappers until one of them is the owner
            for (Context wrappedContext = (Context) composer.readLocal(CompositionLocals.LOCAL_CONTEXT);
                    wrappedContext instanceof ContextWrapper;
                    wrappedContext = ((ContextWrapper) wrappedContext).getBaseContext()) {
                if (wrappedContext instanceof BackDispatcherOwner) {
                    context = wrappedContext;
                    break;
                }
            }
            BackDispatcherOwner fallbackOwner = (BackDispatcherOwner) context;
            composer.endGroup(false);
            return fallbackOwner;
        }
        composer.startGroup(1208423789);
        composer.endGroup(false);
        return onBackPressedDispatcherOwner;
    }
}
