/* Stand-in for Compose UI's FocusRequester: requestFocus() focuses the view its focusRequester modifier sits on. */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class FocusRequester {
    /** The focus-requester nodes bound to this requester (add, remove). */
    public final Nodes focusRequesterNodes = new Nodes();
    private View view;

    public FocusRequester() {
    }

    public static final class Nodes {
        final ArrayList<Object> items = new ArrayList<>();

        public void add(Object node) {
            items.add(node);
        }

        public boolean remove(Object node) {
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
