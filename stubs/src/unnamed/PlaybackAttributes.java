/* Stand-in for media3's AudioAttributes under its descriptive name: usage and content type, as the platform's AudioAttributes. */
package unnamed;

import android.media.AudioAttributes;

public final class PlaybackAttributes {
    public final int usage;
    public final int contentType;

    public PlaybackAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public AudioAttributes toAudioAttributes() {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
