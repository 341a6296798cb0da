package unnamed

import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.sync.ConfigSync
import com.quadevo.tiviremote.sync.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

/**
 * Keeps the device's remote sync running while it is signed in, and signs the
 * device out locally once the backend refuses its credentials for good.
 */
class SyncManager(
    val appContainer: AppContainer,
    deviceInfo: DeviceInfo,
) {

    private val configSync: ConfigSync = appContainer.configSync

    val statusReporter = StatusReporter(appContainer, deviceInfo)

    private var syncJob: Job? = null

    private var revokeJob: Job? = null

    val sign_inStore = TypedHolder(
        appContainer,
        ::signIn,
        13,
    )

    val syncStore = TypedHolder(
        appContainer,
        configSync,
        12,
    )

    /** The remote commands' runner (the kind-12 holder). */
    val commandRunner: TypedHolder get() = syncStore

    /** The device's realtime channel, once set up. */
    var channel: RealtimeChannelState? = null

    /** Sending to this wakes the sync loop before its next scheduled run. */
    val syncRequests = Channel<Unit>(Channel.CONFLATED)

    @Volatile
    private var failureCount = 0

    @Volatile
    private var connected = false

    fun startSyncIfSignedIn() {
        // Keeps at most one sync loop running.
        if (syncJob != null && syncJob!!.isActive) return
        if (appContainer.session().currentDeviceId() != null) {
            syncJob = appContainer.scope.launch(Dispatchers.IO) {
                // While the loop runs, each change of the account list on the TV wakes it.
                @Suppress("UNCHECKED_CAST")
                val accountsWatch = launch(block = FetchCoroutine(this@SyncManager, null, 2) as suspend CoroutineScope.() -> Unit)
                runSyncLoop()
                accountsWatch.cancel()
            }
        }
    }

    suspend fun signIn() {
        val auth = appContainer.syncClient().client().auth
        auth.awaitInitialization()
        if (auth.currentSessionOrNull() != null) return

        try {
            val session = appContainer.session()
            withContext(Dispatchers.IO) {
                session.signIn()
            }

            AppLog.info("TiviSync", "signed in device_id=" + appContainer.session().currentDeviceId())
        } catch (e: Throwable) {
            // Permanent refusals are rethrown as SignInRefusedException so callers can tell them
            // from retryable errors.
            if (isPermanentAuthError(e)) {
                throw SignInRefusedException(e.message ?: "sign-in refused")
            }
            throw e
        }
    }

    suspend fun onDeviceRevoked(reason: String): Unit {
        AppLog.warn("TiviSync", "device revoked: $reason")
        cancelSyncJobs()

        synchronized(configSync) {
            configSync.saveState(SyncState())
        }

        appContainer.session().clear()

        // Failures here are ignored; the local state is already cleared.
        try {
            appContainer.syncClient().client().auth.signOut(SignOutScope.LOCAL)
        } catch (ignored: Throwable) {
        }

        withContext(Dispatchers.Main) {
            connected = false
            appContainer.pairing().forget()
        }
    }

    private suspend fun runSyncLoop() {
        while (true) {
            if (!coroutineContext.isActive) return
            // With no device id there is nothing to sync, so the loop ends instead of retrying.
            val deviceId = appContainer.session().currentDeviceId() ?: return

            try {
                // A timeout throws TimeoutCancellationException, which the Throwable branch below
                // counts as an ordinary failure.
                withTimeout(60_000L) {
                    configSync.sync(deviceId)
                    // The heartbeat, and the pending commands it counts.
                    SyncContinuation(this@SyncManager, deviceId, 8).invoke(null)
                }
                connected = true
                appContainer.syncEnded(null)
                if (failureCount > 0) {
                    AppLog.info(
                        "TiviSync",
                        "sync back online after $failureCount failure(s)"
                    )
                }
                // Resetting here brings back the one-minute cadence once sync recovers.
                failureCount = 0
            } catch (e: SignInRefusedException) {
                val reason = e.message ?: "revoked"
                // The revoke runs outside this loop's job, which it cancels.
                revokeJob = appContainer.scope.launch { onDeviceRevoked(reason) }
                return
            } catch (e: Throwable) {
                // Permanent auth errors end the loop just like SignInRefusedException; anything
                // else is retried on the next cycle.
                if (isPermanentAuthError(e)) {
                    val reason = e.message ?: "revoked"
                    revokeJob = appContainer.scope.launch { onDeviceRevoked(reason) }
                    return
                }

                failureCount++
                appContainer.syncEnded(e)
                // Log the first few failures, then only every tenth one.
                if (failureCount <= 3 || failureCount % 10 == 0) {
                    // This logs failures 1, 2, 3, 10, 20, 30 and so on.
                    AppLog.warn(
                        "TiviSync",
                        "sync failed (" + failureCount + "): " + (e::class.java.simpleName + ": " + e.message?.take(200))
                    )
                }
            }

            // One-minute polling needs the connection up and fewer than three consecutive
            // failures; otherwise it is five minutes, so the third failure in a row moves to
            // 300_000 ms.
            val cadenceMs = if (failureCount < 3 && connected) {
                60_000L
            } else {
                5 * 60_000L
            }

            // Wait for the next run or an explicit sync request, whichever comes first.
            withTimeoutOrNull(cadenceMs) {
                syncRequests.receive()
            }
        }
    }

    private fun cancelSyncJobs() {
        syncJob?.cancel()
        syncJob = null
        val oldRevoke = revokeJob
        revokeJob = null
        if (oldRevoke != null) {
            appContainer.scope.launch { oldRevoke.join() }
        }
    }

    private fun isPermanentAuthError(e: Throwable): Boolean {
        // Both the message and the cause's message are searched, with null treated as empty, so an
        // error whose cause says "User Banned" still matches.
        val msg = (e.message ?: "") + " " + (e.cause?.message ?: "")
        return listOf(
            "User is banned",
            "User Banned",
            "device only",
            "Invalid login credentials",
        ).any { it in msg }
    }
}
