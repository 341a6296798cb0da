/* The Compose stand-in's host (Compose UI's setContent and Recomposer): composes a content lambda into plain Android views in the activity, recomposes when a snapshot state it read changes, and routes Back to BackHandlers and dialogs. */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.LinearLayout;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import com.quadevo.tiviremote.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeHost implements BackDispatcherOwner {
    final Context context;
    final LocalValueMap locals = new LocalValueMap();
    final UiComposer composer;
    private final ComposeNode root;
    private final LinearLayout frame;
    private final Function2 content;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Object> read = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ArrayList<Object> backs = new ArrayList<>();
    private final ObserverHandle writes;
    private final ObserverHandle applies;
    private boolean scheduled;

    private ComposeHost(Context context, Function2 content) {
        this.context = context;
        this.content = content;
        this.composer = new UiComposer(this);
        ComposeNode.Linear view = new ComposeNode.Linear(context, LinearLayout.VERTICAL);
        view.setTag(R.id.androidx_compose_ui_view_composition_context, composer);
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        // The window's view around the composition: with nothing focusable inside it takes the focus,
        // and Back that nothing inside took goes to the BackHandlers.
        frame = new LinearLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Holding the focus itself, a D-pad key moves it into the content, as Compose's focus owner does.
                int direction = direction(event.getKeyCode());
                if (isFocused() && direction != 0) {
                    return event.getAction() != KeyEvent.ACTION_DOWN || requestFocus(direction) && !isFocused();
                }
                return super.dispatchKeyEvent(event) || back(event);
            }
        };
        frame.setFocusable(true);
        frame.setFocusableInTouchMode(true);
        frame.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        frame.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root = new ComposeNode(view, view);
        locals.put(AndroidCompositionLocals.LocalContext, context);
        locals.put(CompositionLocals.LOCAL_VIEW, view);
        float fontScale = context.getResources().getConfiguration().fontScale;
        locals.put(CompositionLocals.LocalDensity, new DensityWithConverter(context.getResources().getDisplayMetrics().density, fontScale, new LinearFontScaleConverter(fontScale)));
        // A write outside a snapshot (on any thread) is applied on the main thread, as Compose's global snapshot manager does.
        writes = Snapshot.Companion.registerGlobalWriteObserver(state -> {
            main.post(() -> {
                Snapshot.Companion.sendApplyNotifications();
                invalidate(Collections.singleton(state));
            });
            return Unit.INSTANCE;
        });
        applies = Snapshot.Companion.registerApplyObserver((changed, snapshot) -> {
            main.post(() -> invalidate(changed));
            return Unit.INSTANCE;
        });
    }

    /** setContent(activity) { content(composer, changed) }: the content's views become the activity's content view. */
    public static ComposeHost setContent(Activity activity, Function2 content) {
        ComposeHost host = new ComposeHost(activity, content);
        activity.setContentView(host.frame);
        host.recompose();
        return host;
    }

    /** A composition of its own (a popup's), with the parent's locals where it provides none; its view goes where the caller puts it. */
    static ComposeHost compose(Context context, CompositionLocalMap parentLocals, Function2 content) {
        ComposeHost host = new ComposeHost(context, content);
        host.locals.inherit(parentLocals);
        host.recompose();
        return host;
    }

    /** The view the content is composed into. */
    public View getView() {
        return frame;
    }

    /** Forgets the composition: effects are cancelled, dialogs closed. */
    public void dispose() {
        writes.dispose();
        applies.dispose();
        composer.dispose();
    }

    private void invalidate(Set<?> changed) {
        if (scheduled) {
            return;
        }
        for (Object state : changed) {
            if (read.contains(state)) {
                scheduled = true;
                main.post(this::recompose);
                return;
            }
        }
    }

    /** Runs the content again from the root; remembered values stay in their slots. */
    void recompose() {
        scheduled = false;
        Snapshot.Companion.sendApplyNotifications();
        read.clear();
        Snapshot.Companion.observe(state -> {
            read.add(state);
            return Unit.INSTANCE;
        }, null, () -> {
            composer.compose(content, root);
            return Unit.INSTANCE;
        });
        // When the focused view went away, the window's view around the composition takes the focus, as
        // AndroidComposeView does; the next D-pad key moves it into the content.
        main.post(() -> {
            if (frame.findFocus() == null) {
                frame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                frame.requestFocus();
                frame.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        });
    }

    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    private boolean back(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        for (int i = backs.size() - 1; i >= 0; i--) {
            Back handler = (Back) backs.get(i);
            if (handler.enabled) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((Function0) handler.onBack).invoke();
                }
                return true;
            }
        }
        return false;
    }

    /** The back-pressed dispatcher: the BackHandlers' entries. */
    @Override
    public java.util.List<Object> getOnBackPressedDispatcher() {
        return backs;
    }

    /** A BackHandler's entry in its owner's dispatcher: the latest one composed that is enabled gets Back. */
    static final class Back implements RememberObserver {
        private final BackDispatcherOwner owner;
        boolean enabled;
        Object onBack;

        Back(BackDispatcherOwner owner) {
            this.owner = owner;
        }

        void update(boolean enabled, Object onBack) {
            this.enabled = enabled;
            this.onBack = onBack;
        }

        @Override
        public void onRemembered() {
            owner.getOnBackPressedDispatcher().add(this);
        }

        @Override
        public void onForgotten() {
            owner.getOnBackPressedDispatcher().remove(this);
        }

        @Override
        public void onAbandoned() {
        }
    }

    /** A dialog window holding a composed column; Back asks onDismiss, which decides whether it goes. */
    static final class Window implements RememberObserver {
        final Dialog dialog;
        final ComposeNode node;
        Object onDismiss;

        Window(Context context) {
            dialog = new Dialog(context);
            ComposeNode.Linear column = new ComposeNode.Linear(context, LinearLayout.VERTICAL);
            column.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            node = new ComposeNode(column, column);
            dialog.setContentView(column);
            dialog.setOnKeyListener((d, code, event) -> {
                if (code != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && onDismiss != null) {
                    ((Function0) onDismiss).invoke();
                }
                return true;
            });
        }

        @Override
        public void onRemembered() {
            dialog.show();
            View decor = dialog.getWindow().getDecorView();
            // A shown dialog is the focused window (the window manager's job on a device), once it is attached.
            decor.post(() -> {
                ViewRootImpl root = decor.getViewRootImpl();
                if (root != null && !decor.hasWindowFocus()) {
                    root.windowFocusChanged(true);
                }
            });
        }

        @Override
        public void onForgotten() {
            dialog.dismiss();
        }

        @Override
        public void onAbandoned() {
        }
    }
}
