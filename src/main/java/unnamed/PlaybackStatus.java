package unnamed;

/** What the player shows for its stream. */
public enum PlaybackStatus {
    IDLE, CONNECTING, BUFFERING, READY, ERROR, DEAD
}
