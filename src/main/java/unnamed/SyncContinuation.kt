/*
 * Runs one of several suspending background tasks chosen by a kind code fixed at construction: UI
 * effects (frame-gated command forwarding, cursor blinking, press feedback), connection work
 * (websocket handoff, realtime teardown, device channel setup and heartbeat), pairing retries, a
 * help request, a refresh after a job, and a database invalidation check. The constructors only
 * store the kind and up to two payload slots. Invoke then casts those slots and its receiver to
 * the types that kind expects, so a payload built for one kind and run under another fails with a
 * ClassCastException.
 */
package unnamed

import android.database.SQLException
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.unit.dp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Suspending block shared by several background tasks; [kind] selects which one runs. */
class SyncContinuation private constructor(
    val kind: Byte,
    val first: Any?,
    val second: Any?,
) {
    /**
     * Always yields kind 1, pairing an HTTP response with the deferred that receives its websocket
     * session.
     */
    constructor(
        response: HttpResponse,
        sessionDeferred: CompletableDeferred<DefaultClientWebSocketSession>,
    ) : this(1, response, sessionDeferred)

    /**
     * Leaves the first slot null, for kinds that read only the second slot and the receiver.
     */
    constructor(second: Any?, kind: Byte) : this(kind, null, second)

    constructor(first: Any?, second: Any?, kind: Byte) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? {
        // Any kind outside 0 to 9, negative values included, falls to the database branch at the
        // end.
        return when (kind.toInt()) {
            0 -> {
                // Wait for the next frame before following the command stream.
                withFrameMillis { }
                // A null command flow ends the task at once and returns Unit.
                val commands = (first as CommandSource).commands() ?: return Unit
                commands.collect(ForwardingCollector(second as TypedHolder, 0))
            }

            1 -> {
                // The session is taken from the call's body, and the cast fails if that body is
                // null.
                val session = (first as HttpResponse).call
                    .bodyNullable(typeInfo<DefaultClientWebSocketSession>()) as DefaultClientWebSocketSession
                val closed = CompletableDeferred<Unit>()
                (second as CompletableDeferred<DefaultClientWebSocketSession>).complete(session)
                session.outgoing.invokeOnClose { closed.complete(Unit) }
                // Returns only after the outgoing channel closes, so the block's lifetime matches
                // the session's.
                closed.await()
                Unit
            }

            2 -> {
                val cursor = second as CursorBlink
                // The previous blinker is cancelled and joined first, so its finally block has
                // already set alpha to 0 before this one sets it to 1.
                val previous = first as Job?
                if (previous != null) {
                    previous.cancel(null)
                    previous.join()
                }
                try {
                    cursor.alpha.floatValue = 1.0F
                    // A non-animated cursor stays fully visible until the task is cancelled.
                    if (!cursor.animate) {
                        awaitCancellation()
                    }
                    // Each phase lasts 500 ms, so the cursor completes one on/off cycle per second
                    // until cancelled.
                    while (true) {
                        delay(500L)
                        cursor.alpha.floatValue = 0.0F
                        delay(500L)
                        cursor.alpha.floatValue = 1.0F
                    }
                } finally {
                    // Runs on cancellation too, so a stopped cursor is left hidden.
                    cursor.alpha.floatValue = 0.0F
                }
            }

            3 -> {
                val scope = receiver as CoroutineScope
                val feedback = second as PressFeedback
                try {
                    while (scope.coroutineContext.isActive) {
                        // Suspends until a press event arrives; the loop condition is rechecked
                        // only after each animation ends.
                        val event = feedback.events.receive()
                        // The dp values are converted with the feedback's own density on every
                        // event, so a density change takes effect on the next press.
                        val size = with(feedback.density) { 6.dp.toPx() }
                        val stroke = with(feedback.density) { 1.dp.toPx() }
                        feedback.animate(feedback.target, event, size, stroke)
                    }
                } finally {
                    // Clears the current feedback however the loop ends, including by
                    // cancellation.
                    feedback.current = null
                }
                Unit
            }

            4 -> {
                val scope = receiver as CoroutineScope
                val pairing = second as PairingManager
                while (scope.isActive) {
                    try {
                        // True ends the loop; false retries at once with no delay.
                        if (pairing.pair()) {
                            break
                        }
                    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                        // Leaving the pairing screen is no pairing error.
                        throw e
                    } catch (e: Throwable) {
                        AppLog.e("TiviSync", "pairing error: " + e)
                        pairing.state.value = PairingState.Error("Couldn't reach the setup service. Retrying\u2026")
                        // After any other failure, the error state stays visible for 10 seconds
                        // before the next attempt.
                        delay(10000L)
                    }
                }
                Unit
            }

            5 -> {
                val realtime = second as RealtimeSession
                val auth = realtime.client.plugins.installed[AuthPlugin.KEY] as? AuthPlugin
                // Without an auth plugin the teardown starts at once, with no wait on the session
                // status.
                if (auth != null) {
                    (auth as DefaultAuthPlugin).sessionStatus.first(SessionWait(2, null, 5))
                }
                realtime.disconnect(null)
                for (channel in realtime.channels.values) {
                    // Each channel's job slot is emptied atomically, so a job is cancelled at most
                    // once even if teardown runs twice.
                    channel.job.getAndSet(null)?.cancel(null)
                    channel.unsubscribe(false)
                }
                Unit
            }

            6 -> {
                (second as Flow<Any?>).collect(ForwardingCollector(receiver, 4))
                Unit
            }

            7 -> {
                val sync = second as SyncManager
                // Returns the message before signing in when the device has no id, so no network
                // call is made.
                if (sync.appContainer.pairing().getDeviceId() == null) {
                    return "This TV isn't connected to Sam yet. Call him instead."
                }
                try {
                    sync.signIn()
                    try {
                        sync.statusReporter.sendHeartbeat(sync.appContainer.configSync.state.appliedVersion)
                    } catch (e: Throwable) {
                        // A failed status refresh doesn't block the help request.
                    }
                    val api = sync.appContainer.backend().client().postgrest
                    // The RPC takes an empty JSON object, so the device is identified only by the
                    // signed-in session.
                    val result = api.rpc("device_request_help", JsonObject(LinkedHashMap<String, JsonElement>()))
                    val response = result.decodeAs<JsonObject>()
                    AppLog.d("TiviSync", "help requested " + response)
                    // Only the exact text "true" picks the already-sent reply; a missing field or
                    // any other value gives the plain confirmation.
                    val already = response["already"]?.jsonPrimitive?.content
                    if (already == "true") "Already sent. Sam has been notified."
                    else "Sam has been notified."
                } catch (e: Throwable) {
                    // A failure in signing in, the RPC or decoding turns into the fallback
                    // message, not an exception.
                    AppLog.e("TiviSync", "help request failed: " + e)
                    "Couldn't reach Sam right now. Check the internet, or call him."
                }
            }

            8 -> {
                val sync = first as SyncManager
                val deviceId = second as String
                // Sign-in happens before the channel check, so later heartbeats run on an
                // authenticated client.
                sync.signIn()
                val app = sync.appContainer
                // The channel is set up only once per manager; later runs go straight to the
                // heartbeat.
                if (sync.channel == null) {
                    val client = app.backend().client()
                    val channelId = "device:" + deviceId
                    val realtime = client.realtimeSession()
                    val topic = "realtime:" + channelId
                    val broadcast = BroadcastOptions()
                    broadcast.acknowledge = false
                    broadcast.receiveOwn = false
                    broadcast.isPrivate = false
                    val presence = PresenceOptions()
                    presence.key = ""
                    presence.enabled = false
                    val lookupTopic = "realtime:" + channelId
                    val subscriptions = realtime.subscriptions
                    val channel: RealtimeChannelState
                    // An existing subscription under the same topic is reused so that the realtime
                    // session never holds two channel states for one device.
                    if (subscriptions.containsKey(lookupTopic)) {
                        channel = subscriptions[lookupTopic]!!
                    } else {
                        channel = RealtimeChannelState(realtime, topic, broadcast, presence)
                        realtime.addChannel(channel)
                    }
                    sync.channel = channel
                    // The listeners and the device job are launched in the app scope, so they keep
                    // running after this block returns.
                    app.scope.launch(block = ChannelListener(channel, sync, null, 0))
                    app.scope.launch(block = ChannelListener(channel, sync, null, 1))
                    app.scope.launch(block = ChannelListener(channel, sync, null, 2))
                    app.scope.launch(block = DeviceJob(deviceId, sync, channel, null, 25))
                }
                val status = sync.statusReporter.sendHeartbeat(app.configSync.state.appliedVersion)
                var pending = 0
                val pendingCommands = status["pending_commands"]
                if (pendingCommands != null) {
                    // A missing or non-integer count leaves pending at 0; for example "3" gives 3,
                    // and the pending commands then run.
                    val count = pendingCommands.jsonPrimitive.intOrNull
                    if (count != null) {
                        pending = count
                    }
                }
                // Zero or a negative count skips the command runner.
                if (pending <= 0) {
                    return Unit
                }
                sync.commandRunner.runPending()
                Unit
            }

            // Joining first means the refresh starts only after the given job has finished,
            // whether it completed or was cancelled.
            9 -> {
                (first as Job).join()
                (second as RefreshTask).refresh()
                Unit
            }

            else -> {
                val connection = receiver as DbConnection
                // Inside an existing transaction the check is skipped and reports no tables, so it
                // never opens a nested transaction.
                if (connection.inTransaction()) {
                    return emptySet<Any?>()
                }
                try {
                    // An immediate transaction takes the write lock at its start, so the
                    // invalidation check sees no concurrent writes while it runs.
                    connection.withTransaction(
                        TransactionMode.IMMEDIATE,
                        InvalidationCheck(second as TableTracker, null, 3),
                    ) as Set<*>
                } catch (e: SQLException) {
                    // A database error reports no changed tables rather than failing the caller.
                    emptySet<Any?>()
                }
            }
        }
    }
}
