package unnamed;

/** The controller's delayed work; kind 28 plays the current live stream again after it ended. */
public final class PlaybackRunnable implements Runnable {
    public final PlaybackController controller;
    public final int kind;

    public PlaybackRunnable(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        StreamSource stream = this.controller.currentStream();
        if (stream != null) {
            this.controller.play(stream);
        }
    }
}
