/* Stand-in for Compose UI's Modifier: then(other) joins two modifiers; UiModifier (TvGuideScreens's name) is the same modifiers.
 * Node is Modifier.Node: the node a ModifierNodeElement (ModifierNodeElementBase) makes and updates, with the locals currentValueOf reads;
 * attached to the view its modifier applies to (requireView). */
package unnamed;

import android.view.View;

public interface Modifier {
    /** then(other): this modifier followed by other. */
    default Modifier then(Modifier other) {
        return other instanceof ModifierCompanion ? this : new ComposeModifier(this, other);
    }

    abstract class Node {
        /** The composition locals of the layout the node sits on (currentValueOf reads them); unattached, each local's default. */
        final CompositionLocalMap locals = new CompositionLocalMap();
        private View view;
        /** node: the node itself; isAttached: attached to a layout (the Compose stand-in attaches it when it applies it to a view). */
        public final Node node = this;
        public boolean isAttached;
        /** The layout coordinates of the node (requireLayoutCoordinates). */
        public LayoutCoordinates layoutCoordinates;
        /** The coordinator a layer block runs on (requireCoordinator). */
        LayerCoordinator coordinator;

        public Node() {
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
            isAttached = true;
            onAttach();
        }
    }
}
