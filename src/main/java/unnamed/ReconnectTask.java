package unnamed;

/**
 * Opens the stream again after a wait: kind 0 after a busy slot, the three-argument form after a
 * network error. A later play or stop makes the stream id stale, and it does nothing.
 */
public final class ReconnectTask implements Runnable {
    public final int streamId;
    public final PlaybackController controller;
    public final StreamSource stream;

    public ReconnectTask(int kind, int streamId, PlaybackController controller, StreamSource stream) {
        this.streamId = streamId;
        this.controller = controller;
        this.stream = stream;
    }

    public ReconnectTask(int streamId, PlaybackController controller, StreamSource stream) {
        this(1, streamId, controller, stream);
    }

    @Override
    public void run() {
        this.controller.openStreamAttempt(this.streamId, this.stream, 0L);
    }
}
