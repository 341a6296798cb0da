/* Stand-in for Compose UI's PopupLayout under the name ActionSwitch uses: a view the window manager shows as a window of its own over the app's. */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

public class PopupLayout extends FrameLayout {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    Function0 onDismissRequest;
    String testTag;
    LayoutDirectionMode parentLayoutDirection;

    public PopupLayout(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** updateParameters(onDismissRequest, properties, testTag, layoutDirection): a shown popup takes the new flags at once. */
    public void update(Function0 onDismissRequest, PopupSettings properties, String testTag, LayoutDirectionMode layoutDirection) {
        this.onDismissRequest = onDismissRequest;
        this.testTag = testTag;
        this.parentLayoutDirection = layoutDirection;
        int flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags = properties.focusable ? flags : flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /** Back asks onDismissRequest, which decides whether the popup goes. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && onDismissRequest != null) {
                onDismissRequest.invoke();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** dismiss(): the popup's window goes away. */
    public void dismiss() {
        if (isAttachedToWindow()) {
            windowManager.removeViewImmediate(this);
        }
    }
}
