package unnamed

import java.time.Instant

/** The app's last errors (playback and others), newest last; the heartbeat reports them. */
object ErrorLog {
    val lock = Any()
    val entries = ArrayDeque<Entry>()

    class Entry(val at: Instant, val kind: String, val message: String?, val streamId: Int?)
}
