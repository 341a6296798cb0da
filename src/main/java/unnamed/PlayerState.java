package unnamed;

/** The player's state: the stream, its status, the error text shown and the video size. */
public final class PlayerState {
    public final StreamSource stream;
    public final PlaybackStatus status;
    public final String message;
    public final VideoSize videoSize;

    public PlayerState(StreamSource stream, PlaybackStatus status, String message, VideoSize videoSize) {
        this.stream = stream;
        this.status = status;
        this.message = message;
        this.videoSize = videoSize;
    }

    /**
     * A set bit of mask takes the default: 1 no stream, 2 IDLE; otherwise the given stream, which
     * starts CONNECTING. There is no message or video size yet.
     */
    public PlayerState(StreamSource stream, int mask) {
        this((mask & 1) != 0 ? null : stream, (mask & 2) != 0 ? PlaybackStatus.IDLE : PlaybackStatus.CONNECTING, null, null);
    }

    /** A set bit of mask keeps the old value: 1 stream, 2 status, 4 message, 8 video size. */
    public static PlayerState copy(PlayerState state, StreamSource stream, PlaybackStatus status, String message, VideoSize videoSize, int mask) {
        return new PlayerState(
                (mask & 1) != 0 ? state.stream : stream,
                (mask & 2) != 0 ? state.status : status,
                (mask & 4) != 0 ? state.message : message,
                (mask & 8) != 0 ? state.videoSize : videoSize);
    }
}
