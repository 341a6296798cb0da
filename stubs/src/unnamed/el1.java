/* Stand-in for Compose UI's FocusRequester under its obfuscated name: requestFocus() focuses the view its focusRequester modifier sits on. */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class el1 {
    /** The focus-requester nodes bound to this requester (b adds, j removes). */
    public final Nodes a = new Nodes();
    private View view;

    public el1() {
    }

    public static final class Nodes {
        final ArrayList<Object> items = new ArrayList<>();

        public void b(Object node) {
            items.add(node);
        }

        public boolean j(Object node) {
            return items.remove(node);
        }
    }

    void attach(View view) {
        this.view = view;
    }

    /** requestFocus(): the view, or its first focusable child; once the view is attached when it isn't yet. */
    public boolean requestFocus() {
        View target = view;
        if (target == null) {
            return false;
        }
        if (!target.isAttachedToWindow()) {
            target.post(target::requestFocus);
            return false;
        }
        return target.requestFocus();
    }
}
