package unnamed

import io.github.jan.supabase.SupabaseClient

/*
 * The container's links to the remote-management backend that the updater reaches. Pairing and sync
 * (issue 10) are not joined in this build: no device is paired, so the update check takes the public
 * manifest, and the status parts marked changed wait for the sync to report them.
 */

/** The paired device's session on the backend: its token, none while no device is paired. */
class DeviceSession {
    fun deviceToken(): String? = null
}

/** The backend; its client is reached only for a paired device. */
class RemoteBackend {
    fun client(): SupabaseClient = error("no device is paired")
}

/** The sync's record of the parts of the device's status that changed since it last reported them. */
class StatusSync {
    val changes = Changes()

    class Changes {
        val parts: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

        fun markChanged(part: String) {
            parts.add(part)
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
