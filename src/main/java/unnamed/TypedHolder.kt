package unnamed

import com.quadevo.tiviremote.sync.CommandRow
import com.quadevo.tiviremote.sync.ConfigSync
import io.github.jan.supabase.postgrest.from
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient

/**
 * R8-merged holder. Kind 12 (the sync manager's container and [ConfigSync]) runs the device's remote commands
 * ([processCommands]); kind 13 holds the manager's sign-in; kind 18 is media3's DefaultDataSource.Factory(context):
 * plain HTTP sources.
 */
class TypedHolder(private val owner: Any?, private val payload: Any?, @Suppress("unused") private val kind: Int) : DataSourceFactory {
    constructor(payload: Any?, kind: Int) : this(null, payload, kind)

    override fun createDataSource(): DataSource = HttpDataSourceFactory(OkHttpClient()).createDataSource()

    /** Runs the device's pending commands in order, each marked done, or failed with its error. */
    suspend fun runPending(): Any? = suspendCoroutineUninterceptedOrReturn { processCommands(CallerFrame(it)) }

    /**
     * The commands' loop on its frame: fetch the pending rows ([CoroutineContinuation.key] is the device id), then for
     * each ([CoroutineContinuation.row]) run it and mark it; [CoroutineContinuation.value] holds each step's result.
     */
    fun processCommands(continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is CoroutineContinuation && continuation.state and Int.MIN_VALUE != 0) {
            continuation.also { it.state -= Int.MIN_VALUE }
        } else {
            CoroutineContinuation(this, continuation as Continuation2)
        }
        while (true) {
            when (frame.state) {
                0 -> {
                    frame.key = (owner as AppContainer).session().currentDeviceId() ?: return Unit
                    frame.state = 1
                    val deviceId = frame.key
                    frame.value = suspend { pendingCommands(deviceId) }.startCoroutineUninterceptedOrReturn(frame)
                }
                1 -> {
                    ResultChecks.throwOnFailure(frame.value)
                    frame.iterator = (frame.value as List<*>).iterator()
                    frame.state = 2
                }
                2 -> {
                    if (!frame.iterator.hasNext()) return Unit
                    frame.row = frame.iterator.next() as CommandRow
                    frame.state = 3
                    val row = frame.row
                    val deviceId = frame.key
                    frame.value = suspend { run(deviceId, row) }.startCoroutineUninterceptedOrReturn(frame)
                }
                3 -> {
                    ResultChecks.throwOnFailure(frame.value)
                    frame.state = 4
                    val row = frame.row
                    val error = frame.value as String?
                    frame.value = suspend { mark(row, error) }.startCoroutineUninterceptedOrReturn(frame)
                }
                else -> {
                    ResultChecks.throwOnFailure(frame.value)
                    frame.state = 2
                }
            }
            if (frame.value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
    }

    private suspend fun pendingCommands(deviceId: String): List<CommandRow> =
        (owner as AppContainer).backend().client().from("device_commands").select {
            filter {
                eq("device_id", deviceId)
                eq("status", "pending")
            }
        }.decodeList<CommandRow>()

    /**
     * Runs one command; its error's text, or null when it is done. The types: `sync` (a sync now) and `refresh` (an
     * account's channels and guide from its provider: `args.accountId`, else the active account); any other fails.
     */
    private suspend fun run(deviceId: String, row: CommandRow): String? = try {
        val container = owner as AppContainer
        when (row.type) {
            "sync" -> (payload as ConfigSync).sync(deviceId)
            "refresh" -> {
                val accountId = row.args["accountId"]?.jsonPrimitive?.content ?: container.configStore.config.activeAccountId
                container.ingestEngine().refresh(accountId ?: throw SyncException("no account to refresh"), true)
            }
            else -> throw SyncException("unknown command type: ${row.type}")
        }
        AppLog.info("TiviSync", "command ${row.type} done id=${row.id}")
        null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        AppLog.warn("TiviSync", "command ${row.type} failed id=${row.id}: $e")
        e.message ?: e.toString()
    }

    private suspend fun mark(row: CommandRow, error: String?) {
        (owner as AppContainer).backend().client().from("device_commands").update(buildJsonObject {
            put("status", if (error == null) "done" else "failed")
            if (error != null) put("error", error)
        }) {
            filter { eq("id", row.id) }
        }
    }
}

/** The frame of a Kotlin caller of [TypedHolder.runPending]: the loop's result goes on to it. */
private class CallerFrame(completion: Continuation<Any?>) : Continuation2(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
