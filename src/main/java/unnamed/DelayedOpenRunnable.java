/*
 * Holds the arguments of a pending stream-open attempt. When run, it calls openStreamAttempt again
 * with waitedMs raised by 50, so a run carrying 100 passes 150.
 */
package unnamed;

/** The next try of openStreamAttempt, 50 ms on, while the previous stream's connection closes. */
public final class DelayedOpenRunnable implements Runnable {
    public final PlaybackController controller;
    public final int streamId;
    public final StreamSource stream;
    public final long waitedMs;

    public DelayedOpenRunnable(PlaybackController controller, int streamId, StreamSource stream, long waitedMs) {
        this.controller = controller;
        this.streamId = streamId;
        this.stream = stream;
        this.waitedMs = waitedMs;
    }

    @Override
    public void run() {
        this.controller.openStreamAttempt(this.streamId, this.stream, this.waitedMs + 50L);
    }
}
