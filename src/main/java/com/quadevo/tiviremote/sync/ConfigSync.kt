package com.quadevo.tiviremote.sync

import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.LocalConfig
import com.quadevo.tiviremote.data.config.LocalConfigStore
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import unnamed.AccountKind
import unnamed.Logger
import unnamed.Notifier
import unnamed.PayloadCipher
import unnamed.SyncCallbacks
import unnamed.SyncException
import unnamed.TiviAccountRepository
import unnamed.TiviClient
import java.io.File
import java.util.Locale

/**
 * Syncs the device with the backend tables.
 *
 * ### Config
 * Pending local [ConfigOp]s are pushed via `device_patch_config(p_base_version, p_ops)`.
 * The `device_config` row for the device is then pulled; if its version is newer than the
 * applied one, the snapshot is turned into a [LocalConfig] via [LocalConfig.decode], the still
 * pending ops are replayed on top and the result is stored.
 *
 * ### Accounts
 * `device_accounts` rows are decrypted via the [PayloadCipher] and added to or updated in the
 * [TiviAccountRepository]. Accounts that vanished from the server are removed locally; if the
 * active one was removed, the next remaining account becomes active.
 *
 * Concurrency: a [kotlinx.coroutines.sync.Mutex] around a whole sync run.
 */
class ConfigSync(
    dataDir: File,
    private val client: TiviClient,
    private val configStore: LocalConfigStore,
    private val accountService: TiviAccountRepository,
    private val cipher: PayloadCipher,
    private val notifier: Notifier,
    private val callbacks: SyncCallbacks,
) {
    private val syncDir = File(dataDir, "sync")

    init { syncDir.mkdirs() }

    private val stateFile = File(syncDir, "state.json")
    private val json = Json { }

    /**
     * A missing or unreadable state file falls back to a default SyncState. The field is volatile
     * so other threads see each replacement.
     */
    @Volatile
    var state: SyncState = runCatching { json.decodeFromString(SyncState.serializer(), stateFile.readText()) }
        .getOrElse { SyncState() }

    private val mutex = Mutex()

    /** Persist state atomically. */
    fun saveState(newState: SyncState) {
        state = newState
        val tmp = File(stateFile.path + ".tmp")
        val encoded = json.encodeToString(SyncState.serializer(), newState)
        tmp.outputStream().use { it.write(encoded.toByteArray(Charsets.UTF_8)) }
        // On some platforms renameTo fails when the target already exists, so the old file is
        // deleted and the rename is tried once more.
        if (!tmp.renameTo(stateFile)) {
            stateFile.delete()
            tmp.renameTo(stateFile)
        }
    }

    /**
     * Apply a remote config snapshot.
     *
     * If the server's version is newer than the applied one: turn the snapshot into [LocalConfig]
     * via [LocalConfig.decode], apply local pending ops on top (so an in-flight offline edit isn't
     * lost), persist.
     */
    suspend fun applyConfig(deviceId: String) {
        val remote = client.supabase().from("device_config").select {
            filter { eq("device_id", deviceId) }
        }.decodeList<ConfigRow>().firstOrNull()
            ?: throw SyncException("no device_config row visible")

        // An equal version counts as already applied, so only a strictly newer snapshot is merged.
        if (remote.version <= state.appliedVersion) {
            // Already up to date — nothing to do.
            return
        }

        // Decode the remote snapshot, then replay pending ops ON TOP so an in-flight edit isn't lost.
        var newConfig = LocalConfig.decode(remote.config.toString())
        // Ops are replayed in queue order, each on the result of the previous one.
        for (op in state.queue) {
            // Best-effort replay: an op that fails to decode or apply is skipped.
            newConfig = runCatching { ConfigOp.json.decodeFromJsonElement(ConfigOp.serializer(), op).apply(newConfig) }.getOrDefault(newConfig)
        }
        // The file and the published value are updated under the same lock as one step.
        synchronized(configStore.lock) {
            configStore.save(newConfig)
            configStore.configState.value = newConfig
        }
        saveState(state.copy(
            appliedVersion = remote.version,
        ))
        Logger.i("TiviSync", "config applied version=${remote.version} pending_ops=${state.queue.size}")
    }

    /**
     * Drain the pending queue to `device_patch_config`.
     *
     * The ops that were sent are dropped from the queue; ops queued meanwhile stay.
     */
    suspend fun pushPatch() {
        // The snapshot is taken before the network call. Dropping by its size assumes new ops are
        // only appended. For example, 3 ops are sent and 2 arrive meanwhile, so the queue is 5 and
        // drop(3) keeps the 2 new ones.
        val queueSnapshot = state.queue
        if (queueSnapshot.isEmpty()) return

        val body = buildJsonObject {
            // The server receives the last version this device applied as the base for the ops.
            put("p_base_version", JsonPrimitive(state.appliedVersion))
            put("p_ops", JsonArray(queueSnapshot))
        }
        // If the RPC throws, nothing is dropped and the whole queue is sent again next run.
        val decoded = client.supabase().postgrest.rpc("device_patch_config", body).decodeAs<JsonObject>()
        synchronized(this) {
            // Drain the ops we just sent; new ops queued while the patch was in-flight stay in the queue.
            saveState(state.copy(queue = state.queue.drop(queueSnapshot.size)))
        }
        // A reply without "version" logs null.
        val ackVersion = decoded["version"]?.jsonPrimitive?.long
        Logger.i("TiviSync", "patch acked version=$ackVersion applied=${decoded["applied"]} skipped=${decoded["skipped"]}")
    }

    /** Reconcile device_accounts into the local account service. */
    suspend fun syncAccounts(deviceId: String) {
        val rows = client.supabase().from("device_accounts").select {
            filter { eq("device_id", deviceId) }
        }.decodeList<AccountRow>().sortedBy { it.createdAtMs }
        // Row versions already applied locally, by account id.
        val serverAccounts = state.serverAccounts.toMutableMap()

        var newActiveId: String? = null
        val added = mutableListOf<String>()
        var changed = false

        for (row in rows) {
            // Skipped rows are not recorded in serverAccounts, but they still count as present, so
            // they are never removed below.
            if (serverAccounts[row.id] == row.rowVersion || row.payload["pending_reencrypt"] != null) {
                // Already applied, or waiting for a re-encrypt.
                continue
            }
            val password: String
            try {
                val plain = cipher.decrypt(row.payload)
                password = Json.parseToJsonElement(String(plain, Charsets.UTF_8))
                    .jsonObject["password"]!!.jsonPrimitive.content
            } catch (e: Throwable) {
                Logger.e("TiviSync", "account ${row.id} payload undecryptable: ${e.javaClass.simpleName}")
                continue
            }
            // Locale.ROOT keeps the case mapping locale-independent. An unknown kind becomes
            // PROXY.
            val kind = runCatching { AccountKind.valueOf(row.kind.uppercase(Locale.ROOT)) }
                .getOrDefault(AccountKind.PROXY)
            if (accountService.database.accountDao().getById(row.id) == null) {
                accountService.addAccount(row.name, row.server, row.mac, password, kind, row.id)
                added.add(row.id)
                Logger.i("TiviSync", "account added kind=${kind.name.lowercase(Locale.ROOT)} id=${row.id}")
                notifier.show("New TV service added: ${row.name}")
            } else {
                accountService.editAccount(row.id, row.name, row.server, row.mac, password)
                Logger.i("TiviSync", "account updated id=${row.id}")
            }

            serverAccounts[row.id] = row.rowVersion
            if (row.active || configStore.config.activeAccountId == null) {
                newActiveId = row.id
            }
            changed = true
        }

        // Accounts we knew about but that are no longer on the server.
        val removedIds = serverAccounts.keys - rows.map { it.id }.toSet()
        for (removedId in removedIds) {
            // The name is read before removal so the notice can show it.
            val name = accountService.database.accountDao().getById(removedId)?.name
            accountService.removeAccount(removedId)
            serverAccounts.remove(removedId)
            Logger.i("TiviSync", "account removed id=$removedId")
            if (configStore.config.activeAccountId == removedId) {
                // The active account was removed: switch to the first remaining one, if any.
                newActiveId = accountService.refreshAccounts().firstOrNull()?.id
                configStore.update(ConfigOp.SetActiveAccount(newActiveId))
                val suffix = if (newActiveId != null) ". Switched to the next one." else "."
                notifier.show("${name ?: "A TV service"} was removed$suffix")
            }
            changed = true
        }

        // State is saved and callbacks fire only when an account was added, updated or removed.
        if (changed) {
            saveState(state.copy(serverAccounts = serverAccounts))
            val newActive = newActiveId
            if (newActive != null && configStore.config.activeAccountId != newActive) {
                configStore.update(ConfigOp.SetActiveAccount(newActive))
            }
            callbacks.onAccountsSynced(newActiveId, added)
        }
    }

    // ---------- public tick ----------

    /**
     * One sync run:
     *  1. Drain the pending queue via `device_patch_config`.
     *  2. Pull `device_config` and merge.
     *  3. Pull `device_accounts`, add, update and remove accounts, reconcile the active one.
     */
    suspend fun sync(deviceId: String) = mutex.withLock {
        // Local ops go out first, so the snapshot pulled next already reflects them. An exception
        // from any step skips the steps after it.
        pushPatch()
        applyConfig(deviceId)
        syncAccounts(deviceId)
    }
}
