/*
 * Bundles the settings of an audio-focus request with the listener and handler that receive focus
 * changes, and picks the platform form by API level. On API 26 and up it builds an
 * AudioFocusRequest and keeps the caller's listener as given. Below that it wraps the listener
 * together with the handler in a LegacyFocusListener and leaves focusRequest null, so users of the
 * field must handle null there. Equality and hashing cover the transient flag, listener, handler
 * and attributes only.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusHolder {
    public final boolean transientFocus;
    public final Object focusRequest;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final PlaybackAttributes audioAttributes;

    /** Creates a {@code AudioFocusHolder} instance. */
    public AudioFocusHolder(
            int focusGain,
            AudioManager.OnAudioFocusChangeListener listener,
            Handler eventHandler,
            PlaybackAttributes audioAttributes,
            boolean acceptsDelayedFocusGain) {
        // True for any gain other than AUDIOFOCUS_NONE, so a plain AUDIOFOCUS_GAIN sets it too.
        this.transientFocus = focusGain != AudioManager.AUDIOFOCUS_NONE;
        this.handler = eventHandler;
        this.audioAttributes = audioAttributes;
        if (Build.VERSION.SDK_INT >= 26) {
            this.listener = listener;
            focusRequest = new AudioFocusRequest.Builder(focusGain)
                    .setAudioAttributes(audioAttributes.toAudioAttributes())
                    .setWillPauseWhenDucked(false)
                    .setOnAudioFocusChangeListener(listener, eventHandler)
                    .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                    .build();
        } else {
            this.listener = new LegacyFocusListener(listener, eventHandler);
            focusRequest = null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioFocusHolder)) {
            return false;
        }
        AudioFocusHolder that = (AudioFocusHolder) other;
        // handler is dereferenced directly, so it must be non-null for equals to work; the built
        // request and the delayed-gain flag take no part in the comparison.
        return this.transientFocus == that.transientFocus
                && Objects.equals(this.listener, that.listener)
                && this.handler.equals(that.handler)
                && Objects.equals(this.audioAttributes, that.audioAttributes);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(transientFocus ? 1 : 0, listener, handler, audioAttributes, Boolean.FALSE);
    }
}
