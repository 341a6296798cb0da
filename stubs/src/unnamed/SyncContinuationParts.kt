/* Stand-ins for the library pieces SyncContinuation's kinds use: Compose foundation's cursor blink state, a press
 * feedback node, supabase-kt Realtime (a plain stand-in: no websocket; channels are kept by topic, no event arrives, so
 * the channel's listeners end at once and no command stream exists), supabase-kt Auth's plugin key and session status
 * wait, Room's connection, transaction mode and invalidation tracker (over Android's SQLite), and an unidentified
 * refresh task. */
package unnamed

import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.mutableFloatStateOf
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.plugins.PluginManager
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Compose foundation's CursorAnimationState: the cursor's alpha, blinking while [animate]. */
class CursorBlink(val animate: Boolean) {
    val alpha = mutableFloatStateOf(0f)
}

/** A press feedback node: the presses it gets, the density it sizes by, and the press it shows ([current]). */
class PressFeedback(val density: PressDensity, val target: Any?) {
    val events = Channel<Any?>(Channel.UNLIMITED)

    @Volatile
    var current: Any? = null

    /** Shows [event]'s feedback on [target] at [size] with a [stroke] wide outline. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun animate(target: Any?, event: Any?, size: Float, stroke: Float) {
        current = event
    }
}

/** Compose UI's Density as the press feedback converts with it: a dp's pixels through [ScreenDensity]. */
class PressDensity(private val screen: ScreenDensity) {
    fun Dp.toPx(): Float = screen.toPx(value)
}

/** `SupabaseClient.realtime`: one Realtime per client. */
fun SupabaseClient.realtimeSession(): RealtimeSession = synchronized(realtimes) { realtimes.getOrPut(this) { RealtimeSession(this) } }

private val realtimes = WeakHashMap<SupabaseClient, RealtimeSession>()

/** supabase-kt's Realtime: its channels by topic; [disconnect] drops the (absent) connection. */
class RealtimeSession(val client: SupabaseClient) {
    val subscriptions: MutableMap<String, RealtimeChannelState> = ConcurrentHashMap()

    val channels: Map<String, RealtimeChannelState> get() = subscriptions

    fun addChannel(channel: RealtimeChannelState) {
        subscriptions[channel.topic] = channel
    }

    @Suppress("UNUSED_PARAMETER")
    fun disconnect(reason: Any?) {
    }
}

/** supabase-kt's RealtimeChannel: its topic and options, the job that listens, unsubscribing drops it from Realtime. */
class RealtimeChannelState(val realtime: RealtimeSession, val topic: String, val broadcast: BroadcastOptions, val presence: PresenceOptions) {
    val job = AtomicReference<Job?>(null)

    @Suppress("UNUSED_PARAMETER")
    fun unsubscribe(blocking: Boolean) {
        realtime.subscriptions.remove(topic)
    }
}

/** RealtimeChannelBuilder's broadcast options. */
class BroadcastOptions {
    var acknowledge = false
    var receiveOwn = false
    var isPrivate = false
}

/** RealtimeChannelBuilder's presence options. */
class PresenceOptions {
    var key = ""
    var enabled = false
}

/** A listener on the device's channel ([kind] 0 broadcast, 1 postgres changes, 2 presence): no event arrives here. */
@Suppress("UNUSED_PARAMETER")
fun ChannelListener(channel: RealtimeChannelState, sync: SyncManager, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {}

/** The device channel's status job: the stand-in channel has no status to follow. */
@Suppress("UNUSED_PARAMETER")
fun DeviceJob(deviceId: String, sync: SyncManager, channel: RealtimeChannelState, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {}

/** The remote command stream of the device's channel; none here. */
interface CommandSource {
    fun commands(): Flow<Any?>?
}

val SupabaseClient.plugins: PluginManager get() = pluginManager

val PluginManager.installed get() = installedPlugins

/** supabase-kt's Auth plugin under its key; the app's sign-in ([DeviceAuth]) is not installed as one. */
interface AuthPlugin {
    companion object {
        const val KEY = "auth"
    }
}

/** AuthImpl: its session status. */
interface DefaultAuthPlugin : AuthPlugin {
    val sessionStatus: StateFlow<SessionStatus>
}

/** The wait for a loaded session: the first status that is not Initializing. */
@Suppress("UNUSED_PARAMETER")
fun SessionWait(kind: Int, unused: Any?, arity: Int): suspend (SessionStatus) -> Boolean = { it !is SessionStatus.Initializing }

/** Room's SQLiteConnection over Android's SQLite. */
class DbConnection(private val db: SQLiteDatabase) {
    fun inTransaction(): Boolean = db.inTransaction()

    /** IMMEDIATE takes the write lock at once (a non-exclusive transaction); the block's result when it commits. */
    suspend fun withTransaction(mode: TransactionMode, block: suspend () -> Any?): Any? {
        if (mode == TransactionMode.DEFERRED) db.beginTransaction() else db.beginTransactionNonExclusive()
        try {
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}

/** Room's SQLiteTransactionType. */
enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** Room's TriggerBasedInvalidationTracker: the tables marked changed and not yet checked. */
class TableTracker {
    val invalidated: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** The tracker's check: the tables changed since the last one, taken out of the set. */
@Suppress("UNUSED_PARAMETER")
fun InvalidationCheck(tracker: TableTracker, unused: Any?, kind: Int): suspend () -> Any? = {
    tracker.invalidated.toSet().also { tracker.invalidated.removeAll(it) }
}

/** An unidentified refresh that runs once a job is joined. */
interface RefreshTask {
    suspend fun refresh(): Any?
}
