/* media3's Player.Listener: the player's callbacks that PlaybackListener takes. */
package unnamed;

public interface PlayerEventListener {

    /**
     * Every callback has an empty default, so implementers override only what they need.
     */
    public default void onPlaybackStateChanged(int state) {
    }

    public default void onPlayerError(PlaybackException error) {
    }

    public default void onTracksChanged(TracksInfo tracks) {
    }

    public default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
