package unnamed

import android.content.Context
import com.quadevo.tiviremote.data.config.LocalConfigStore
import com.quadevo.tiviremote.data.db.TiviDatabase
import com.quadevo.tiviremote.data.db.TiviDatabase_Impl
import com.quadevo.tiviremote.update.UpdateManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/** The app's one container: every part of the app is created here, once. */
class AppContainer(val context: Context) {
    /** The app's long-lived work runs here, on the main thread unless it moves. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val configStore: LocalConfigStore by lazy { LocalConfigStore(File(context.filesDir, "config.json")) }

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

    private val ingest: IngestCoordinator by lazy { IngestCoordinator(accountRepository, database, configStore) }

    fun ingestEngine(): IngestCoordinator = ingest

    private val guide: ProgramCache by lazy { ProgramCache(database) }

    fun guideCache(): ProgramCache = guide

    private val player: PlaybackController by lazy { PlaybackController(context, configStore, "TiviRemote") }

    fun playerHolder(): PlaybackController = player

    val storage = AppStorage(context.cacheDir)

    private val deviceSession = DeviceSession()

    fun session(): DeviceSession = deviceSession

    private val remoteBackend = RemoteBackend()

    fun backend(): RemoteBackend = remoteBackend

    val sync: Lazy<StatusSync> = lazy { StatusSync() }

    private val updates: UpdateManager by lazy { UpdateManager(this) }

    fun updateChecker(): UpdateManager = updates

    /** The running app, shut down before the package installer replaces it. */
    fun runtime(): AppContainer = this

    fun shutdown() {
        player.stop()
    }

    init {
        // Start-up work: one update check.
        scope.launch { updates.checkForUpdate(auto = true, force = false) }
    }
}
