package unnamed

import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.sync.SyncStore

/**
 * Where the remote-management backend is: [url] is its address, read by the container from the
 * setting `tivi.backend.url` (the start sets it), [key] the public key its gateway asks for.
 */
class SyncConfig(val url: String, val key: String) {
    /** The pairing functions' base, ending in a slash. */
    val baseUrl: String get() = "$url/functions/v1/"
}

/** This TV's device details, as pairing and the heartbeat send them. */
fun interface DeviceInfoProvider {
    fun deviceInfo(): DeviceInfo
}

/** What pairing needs of the sync: the identity's store, and one full sync right after pairing. */
interface SyncRepository {
    val store: SyncStore

    fun syncNow()
}

/** The sync's log, under the name the pairing and sync code use. */
typealias AppLog = Logger
