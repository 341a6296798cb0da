/* Stand-in for Compose UI's Modifier.Node under its obfuscated name: the node a ModifierNodeElement (ma3) makes and updates, with the locals currentValueOf reads; attached to the view its modifier applies to (requireView). */
package unnamed;

import android.view.View;

public abstract class ha3 {
    /** The composition locals of the layout the node sits on (currentValueOf reads them); unattached, each local's default. */
    final CompositionLocalMap locals = new CompositionLocalMap();
    private View view;
    /** node: the node itself; A: attached to a layout (the Compose stand-in attaches it when it applies it to a view). */
    public final ha3 n = this;
    public boolean A;
    /** The layout coordinates of the node (requireLayoutCoordinates). */
    public xh3 layoutCoordinates;
    /** The coordinator a layer block runs on (requireCoordinator). */
    LayerCoordinator coordinator;

    public final ha3 getNode() {
        return n;
    }

    public final boolean isAttached() {
        return A;
    }

    public ha3() {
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
        A = true;
        onAttach();
    }
}
