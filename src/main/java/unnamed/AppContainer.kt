package unnamed

import android.content.Context
import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.LocalConfigStore
import com.quadevo.tiviremote.data.db.TiviDatabase
import com.quadevo.tiviremote.data.db.TiviDatabase_Impl
import com.quadevo.tiviremote.sync.ConfigSync
import com.quadevo.tiviremote.sync.SyncStore
import com.quadevo.tiviremote.update.UpdateManager
import androidx.compose.runtime.mutableStateListOf
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/** The app's one container: every part of the app is created here, once. */
class AppContainer(val context: Context) {
    /** The app's long-lived work runs here, on the main thread unless it moves. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val configStore: LocalConfigStore by lazy {
        LocalConfigStore(File(context.filesDir, "config.json")).also { store ->
            // Each change is queued for the backend and pushed at once while the TV is paired.
            store.changeListener = ConfigChangeListener { ops ->
                synchronized(configSync) {
                    val state = configSync.state
                    configSync.saveState(state.copy(queue = state.queue + ops.map { ConfigOp.json.encodeToJsonElement(ConfigOp.serializer(), it) }))
                }
                requestSync()
            }
        }
    }

    val database: TiviDatabase by lazy { TiviDatabase_Impl().open(context, "tivi.db") as TiviDatabase }

    val httpClient: OkHttpClient by lazy { toUpdateServer(XtreamClient.lazyDefaults.value as OkHttpClient) }

    /** The setting `tivi.update.server` (a base URL) sends the requests for updates.example to that server. */
    private fun toUpdateServer(client: OkHttpClient): OkHttpClient {
        val server = System.getProperty("tivi.update.server")?.toHttpUrl() ?: return client
        return client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (request.url.host != "updates.example") return@addInterceptor chain.proceed(request)
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()).build())
        }.build()
    }

    val accountRepository: TiviAccountRepository by lazy {
        TiviAccountRepository(database, httpClient, context.getSharedPreferences("preferred_hosts", Context.MODE_PRIVATE))
    }

    fun hostStore(): HostStore = HostStore(context.getSharedPreferences("preferred_hosts", Context.MODE_PRIVATE))

    private val ingest: IngestCoordinator by lazy { IngestCoordinator(accountRepository, database, configStore) }

    fun ingestEngine(): IngestCoordinator = ingest

    private val guide: ProgramCache by lazy { ProgramCache(database) }

    fun guideCache(): ProgramCache = guide

    private val player: PlaybackController by lazy { PlaybackController(context, configStore, "TiviRemote") }

    fun playerHolder(): PlaybackController = player

    /** The remote-management backend: the setting `tivi.backend.url` points the app at it. */
    val syncConfig: SyncConfig by lazy { SyncConfig(System.getProperty("tivi.backend.url").orEmpty(), System.getProperty("tivi.backend.key") ?: "anon") }

    val syncStore: SyncStore by lazy { SyncStore(context.filesDir) }

    /** This TV's RSA key in the Android keystore: the backend encrypts to it, pairing makes it. */
    val keyCipher = KeyCipher("tivi_device_v1")

    private val tiviClient: TiviClient by lazy { TiviClient(syncConfig, syncStore, httpClient) }

    fun syncClient(): TiviClient = tiviClient

    fun backend(): TiviClient = tiviClient

    fun session(): DeviceSession = tiviClient.session

    val notifier = Notifier()

    /** The remote sync; the config's changes are queued for it (see [configStore]). */
    val configSync: ConfigSync by lazy {
        ConfigSync(context.filesDir, tiviClient, configStore, accountRepository, PayloadCipher(keyCipher), notifier,
            SyncCallbacks { _, added ->
                // The accounts the backend added load their channels.
                scope.launch(Dispatchers.IO) { for (id in added) runCatching { ingest.refresh(id, false) } }
            })
    }

    private val syncRepository = object : SyncRepository {
        override val store: SyncStore get() = syncStore

        override fun syncNow() {
            val deviceId = session().currentDeviceId() ?: return
            try {
                runBlocking { configSync.sync(deviceId) }
                syncEnded(null)
                syncManager.startSyncIfSignedIn()
            } catch (e: Exception) {
                syncEnded(e)
                throw e
            }
        }
    }

    /**
     * The last sync: when it last ended well ([RemoteScreenState.lastSyncMillis]) and the last one's error
     * ([RemoteScreenState.lastSyncError]).
     */
    val syncStatus = MutableStateFlow(RemoteScreenState(""))

    /** A sync ended: well ([error] null), or with [error], which the [ErrorLog] keeps too. */
    fun syncEnded(error: Throwable?) {
        syncStatus.value = if (error == null) RemoteScreenState("", null, System.currentTimeMillis(), null)
        else RemoteScreenState("", null, syncStatus.value.lastSyncMillis, (error.message ?: error.toString()).also { ErrorLog.add("sync", it) })
    }

    /** Asks for a sync now, while the TV is paired: the sync loop wakes. */
    fun requestSync() {
        if (session().currentDeviceId() == null) return
        syncManager.syncRequests.trySend(Unit)
    }

    private val pairingManager: PairingManager by lazy {
        PairingManager(syncRepository, keyCipher, httpClient, DeviceInfoProvider { DeviceInfo.fromContext(context) }, syncConfig)
    }

    fun pairing(): PairingManager = pairingManager

    /** The sync loop while the TV is paired, its heartbeat and the revoke. */
    val syncManager: SyncManager by lazy { SyncManager(this, DeviceInfo.fromContext(context)) }

    /** The screens, the view model's stack (Home at the bottom); the heartbeat reports the top one. */
    val backStack = mutableStateListOf<Screen>(Home)

    fun navigator(): AppContainer = this

    val storage = AppStorage(context.cacheDir)

    val sync: Lazy<StatusSync> = lazy { StatusSync(::requestSync) }

    private val updates: UpdateManager by lazy { UpdateManager(this) }

    fun updateChecker(): UpdateManager = updates

    /** The running app, shut down before the package installer replaces it. */
    fun runtime(): AppContainer = this

    fun shutdown() {
        player.stop()
    }

    init {
        // Start-up work: the database opened, one update check.
        scope.launch(Dispatchers.IO) { database.warmUp() }
        scope.launch { updates.checkForUpdate(auto = true, force = false) }
        scope.launch { syncManager.startSyncIfSignedIn() }
    }
}
