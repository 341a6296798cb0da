/* Stand-in for Compose UI's KeyEvent (named apart from Android's): nativeKeyEvent is the Android KeyEvent it wraps; getType is KeyEvent.type, Key the Key(nativeKeyCode) constructor. */
package unnamed;

import android.view.KeyEvent;

public final class ComposeKeyEvent {
    public final KeyEvent nativeKeyEvent;

    public ComposeKeyEvent(KeyEvent event) {
        this.nativeKeyEvent = event;
    }

    /** KeyEvent.type: 2 KeyDown, 1 KeyUp, 0 Unknown. */
    public static int getType(KeyEvent event) {
        int action = event.getAction();
        return action == KeyEvent.ACTION_DOWN ? 2 : action == KeyEvent.ACTION_UP ? 1 : 0;
    }

    /** Key(nativeKeyCode): the key code in the upper 32 bits. */
    public static long Key(int nativeKeyCode) {
        return (long) nativeKeyCode << 32;
    }
}
