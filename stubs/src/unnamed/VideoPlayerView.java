/* Stand-in for media3's PlayerView under the name the player screen uses: a plain view bound to the player, which shows no picture here (the stand-in player decodes nothing). */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

public class VideoPlayerView extends FrameLayout {
    ExoPlayer player;
    boolean useController = true;
    /** AspectRatioFrameLayout's resize mode: 0 fit, 3 fill, 4 zoom. */
    int resizeMode;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    /** The shutter covers the picture until the first frame: here it is the view's background. */
    public void setShutterBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }
}
