/*
 * Gathers device, app, playback, navigation, account, error-log, memory, storage and update state
 * into one JSON object and posts it to the remote "device_heartbeat" function. sendHeartbeat calls
 * buildSnapshot on every call, so each heartbeat reads fresh state. The only state kept between
 * calls is cachedStreamStart, which keeps a stream's reported start time stable across heartbeats.
 */
package unnamed

import android.os.Debug
import android.os.StatFs
import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.update.UpdateStatus
import java.time.Instant
import io.github.jan.supabase.postgrest.postgrest

/** Builds the device status snapshot and sends it as a heartbeat. */
class StatusReporter(private val container: AppContainer, private val deviceInfo: DeviceInfo) {

    // First time the current stream was seen, keyed by its stream id.
    private var cachedStreamStart: Pair<Long, Instant>? = null

    /**
     * appliedConfigVersion is not read here; it is copied into the snapshot's
     * "appliedConfigVersion" field.
     */
    suspend fun buildSnapshot(appliedConfigVersion: Long): JsonElem {
        val playbackState = container.playerHolder().scope.value
        val streamStart = playbackState.stream
        // If stream 42 was first seen at time T, later snapshots for stream 42 report T. A switch
        // to stream 43 records a new now() value and replaces the cache.
        val streamStartInstant = if (streamStart == null) null else {
            val c = cachedStreamStart
            if (c != null && c.first == streamStart.id) c.second
            else Instant.now().also { cachedStreamStart = Pair(streamStart.id, it) }
        }
        val accounts = container.accountRepository.accounts.value
        val activeId = container.configStore.getConfig().activeAccountId
        // Runs one channel query per account and keys the counts by account id; if two accounts
        // share an id, the later one's count wins.
        val channelCounts = accounts.associateBy({ it.id }, { account ->
            container.database.channelDao().forAccount(account.id).size
        })
        // Only the top of the back stack counts, and List.last() throws on an empty stack. Search
        // is reported as "other".
        val screen = when (container.navigator().backStack.last()) {
            Home -> "home"; Player -> "player"; Guide -> "guide"; is Settings -> "settings"; Pairing -> "pairing"
            Search -> "other"
        }
        // Reports JSON null when nothing is loaded, the stream belongs to the "debug" account, or
        // playback is IDLE. Otherwise streamStartInstant is non-null, because it is set whenever
        // streamStart is.
        val nowPlaying: JsonElem = if (streamStart == null || streamStart.accountId == "debug" || playbackState.status == PlaybackStatus.IDLE) JsonNullValue
        else {
            JsonObjBuilder().also {
            putString(it, "accountId", streamStart.accountId);
            it.put(jsonNumber(streamStart.id), "streamId");
            putString(it, "name", streamStart.name); putString(it, "since", streamStartInstant.toString());
            putString(it, "state", playbackState.status.name)
        }.build()
        }
        return JsonObjBuilder().also {
            it.put(toJsonObj(JsonCodec.Default.encodeToElement(deviceInfo, DeviceInfo.serializer())), "device");
            it.put(JsonObjBuilder().also {
                it.put(jsonNumber(26110907), "versionCode");
                putString(it, "versionName", "0.2.0");
                putBoolean(it, "debug", false)
            }.build(), "app");
            // A visible pairing code overrides whatever screen the back stack shows.
            putString(it, "screen", if (container.pairing().state.value is PairingState.ShowingCode) "pairing" else screen);
            it.put(nowPlaying, "nowPlaying");
            it.put(JsonObj(accounts.associate { account ->
                account.id to JsonObjBuilder().also {
                    putString(it, "label", account.label);
                    putString(it, "kind", account.kind);
                    // Without a recorded error the account is "ok" once refreshed, else "never_loaded".
                    putString(it, "status", account.lastError ?: if (account.lastSeen == null) "never_loaded" else "ok");
                    putBoolean(it, "active", account.id == activeId);
                    it.put(jsonNumber(account.expDate), "expDate");
                    it.put(jsonNumber(account.activeCons), "activeCons");
                    it.put(jsonNumber(account.maxCons), "maxCons");
                    // lastSeen is read as epoch milliseconds; when it is absent the field is
                    // passed as null.
                    putString(it, "lastRefreshAt", account.lastSeen?.let { millis -> Instant.ofEpochMilli(
                        millis
                        .toLong()
                    ).toString() });
                    // Falls back to 0 for an account that has no entry in channelCounts.
                    it.put(jsonNumber(channelCounts[account.id] ?: 0), "channelCount");
                    putString(it, "lastError", account.lastError)
                }.build()
            }), "accounts");
            it.put(jsonNumber(appliedConfigVersion), "appliedConfigVersion");
            // Copies the entries while holding ErrorLog.lock, then builds the JSON from that copy
            // outside the lock.
            it.put(JsonArr(synchronized(ErrorLog.lock) { ErrorLog.entries.toList() }.map { err ->
                JsonObjBuilder().also {
                    putString(it, "at", err.at.toString());
                    putString(it, "kind", err.kind);
                    putString(it, "message", err.message);
                    // streamId is written only for errors that carry one.
                    err.streamId?.let {
                        streamId -> it.put(jsonNumber(streamId
                    .toLong()), "streamId")
                    }
                }.build()
            }), "lastErrors");
            // Debug.getPss() returns KiB, so dividing by 1024 gives MiB. Java heap in use is total
            // minus free bytes, shifted right by 20; for example, 52,428,800 bytes becomes 50.
            it.put(JsonObj(mapOf(
                "pssMb" to jsonNumber((Debug.getPss() / 1024).toInt()),
                "javaMb" to jsonNumber((Runtime.getRuntime().let { (it.totalMemory() - it.freeMemory()) shr 20 }).toInt())
            )), "mem");
            // Free space is measured on the filesystem that holds the app's files directory, in
            // MiB.
            it.put(jsonNumber((container.context.filesDir.let { StatFs(it.path).availableBytes shr 20 })), "storageFreeMb");
            it.put(toJsonObj(JsonCodec.Default.encodeToElement(container.updateChecker().status.value, UpdateStatus.serializer())), "update")
        }.build()
    }

    // Sends the snapshot under "p_state" to the heartbeat function and returns its decoded reply.
    suspend fun sendHeartbeat(appliedConfigVersion: Long): JsonObj {
        val response = container.backend().client().postgrest.rpc("device_heartbeat", JsonObjBuilder().also {
            it.put(buildSnapshot(appliedConfigVersion), "p_state")
        }.build())
        return response.decodeAs<JsonObj>()
    }
}
