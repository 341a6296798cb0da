package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** A step of a refresh under way, for the screen that shows it. */
data class RefreshProgress(val accountId: String, val message: String, val fraction: Float)

/** A finished refresh. */
data class RefreshResult(val channelCount: Int, val programmeCount: Int, val atMs: Long, val accountId: String)

enum class RefreshError { AUTH_FAILED, EXPIRED, NO_CHANNELS }

/** A refresh that failed for a reason the user is told ([message]). */
class RefreshException(val error: RefreshError, message: String) : Exception(message)

/** The provider listed no channels. */
class EmptyListException : Exception("empty channel list")

/** What a refresh counted. */
class IngestStats(val count: AtomicInteger = AtomicInteger(), val extras: MutableMap<String, Any> = ConcurrentHashMap())

data class LiveIngestResult(val channelCount: Int)

data class EpgIngestResult(val programmeCount: Int)
