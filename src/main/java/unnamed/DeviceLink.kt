package unnamed

/* The updater's parts of the container: the status parts it marks changed for the sync's report, and the cache. */

/** The sync's record of the parts of the device's status that changed since it last reported them. */
class StatusSync(private val onChange: () -> Unit) {
    val changes = Changes()

    inner class Changes {
        val parts: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

        /** A changed part wakes the sync, so its next report has it. */
        fun markChanged(part: String) {
            parts.add(part)
            onChange()
        }
    }
}

/** The app's cache; the sweeper frees space by deleting what the cache holds besides the update downloads. */
class AppStorage(cacheDir: java.io.File) {
    val cacheSweeper: Lazy<CacheSweeper?> = lazy { CacheSweeper(cacheDir) }

    class CacheSweeper(private val cacheDir: java.io.File) {
        fun sweep() {
            cacheDir.listFiles()?.filter { it.name != "updates" }?.forEach { it.deleteRecursively() }
        }
    }
}
