/* Stand-in for media3's OnAudioFocusChangeListenerHandlerCompat under its descriptive name: before API 26, focus changes are posted to the given handler. */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class LegacyFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager.OnAudioFocusChangeListener listener;
    private final Handler handler;

    public LegacyFocusListener(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(() -> listener.onAudioFocusChange(focusChange));
    }
}
