/* Stand-in for Compose UI's PopupLayout as the Popup composable (DialogUtils) makes it: a PopupLayout over the composing view's window, holding a composition of its own, placed by its position provider. */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class DialogWrapper extends PopupLayout {
    ModifierSpec positionProvider;
    private final View composeView;
    private final Rect parentBounds = new Rect();
    private ComposeHost composition;

    public DialogWrapper(Function0 onDismissRequest, DialogProperties properties, String testTag, View composeView, Density density,
                         ModifierSpec positionProvider, UUID popupId, boolean flag) {
        super(composeView.getContext());
        this.composeView = composeView;
        this.positionProvider = positionProvider;
        layoutParams.token = composeView.getApplicationWindowToken();
        layoutParams.setTitle("Popup:" + popupId);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        update(onDismissRequest, properties, testTag, LayoutDirection.Ltr);
    }

    /** setContent(parent, content): the content is composed in the popup, with the parent's locals. */
    public void setContent(CompositionContext parent, ComposableLambda content) {
        composition = ComposeHost.compose(getContext(), parent.locals, content);
        addView(composition.getView());
    }

    /** updateParentLayoutCoordinates: the popup follows the view it is anchored to. */
    void updateParentBounds(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + parent.getWidth(), location[1] + parent.getHeight());
        if (!bounds.equals(parentBounds)) {
            parentBounds.set(bounds);
            updatePosition();
        }
    }

    /** updatePosition(): the provider places the popup against its anchor in the window. */
    void updatePosition() {
        View root = composeView.getRootView();
        long windowSize = (long) root.getWidth() << 32 | (root.getHeight() & 0xffffffffL);
        long popupSize = (long) getWidth() << 32 | (getHeight() & 0xffffffffL);
        long position = positionProvider.calculatePosition(new Rect(parentBounds), windowSize, parentLayoutDirection, popupSize);
        layoutParams.x = (int) (position >> 32);
        layoutParams.y = (int) position;
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /** The popup's composition goes with its window. */
    @Override
    public void dismiss() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
        super.dismiss();
    }
}
