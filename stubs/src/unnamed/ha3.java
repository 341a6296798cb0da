/* Stand-in for Compose UI's Modifier.Node under its obfuscated name: the node a ModifierNodeElement (ma3) makes and updates, with the locals currentValueOf reads; attached to the view its modifier applies to (requireView). */
package unnamed;

import android.view.View;

public abstract class ha3 {
    /** The composition locals of the layout the node sits on (currentValueOf reads them); unattached, each local's default. */
    final ew3 locals = new ew3();
    private View view;

    public ha3() {
    }

    /** isAttached. */
    public final boolean isAttached() {
        return view != null;
    }

    /** onAttach(): the node is now on its view. */
    public void onAttach() {
    }

    /** requireView(): the view the node sits on. */
    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return view;
    }

    final void attach(View view) {
        this.view = view;
        onAttach();
    }
}
