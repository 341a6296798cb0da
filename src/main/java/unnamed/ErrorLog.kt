package unnamed

import java.time.Instant

/** The app's last errors (playback and others), newest last; the heartbeat reports them. */
object ErrorLog {
    val lock = Any()
    val entries = ArrayDeque<Entry>()

    class Entry(val at: Instant, val kind: String, val message: String?, val streamId: Long?)

    /** Records an error now; only the last [KEEP] stay. */
    fun add(kind: String, message: String?, streamId: Long? = null) = synchronized(lock) {
        entries.addLast(Entry(Instant.now(), kind, message, streamId))
        if (entries.size > KEEP) entries.removeFirst()
    }

    private const val KEEP = 20
}
