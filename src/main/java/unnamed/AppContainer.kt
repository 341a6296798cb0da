package unnamed

import android.content.Context
import com.quadevo.tiviremote.data.config.LocalConfigStore
import com.quadevo.tiviremote.data.db.TiviDatabase
import com.quadevo.tiviremote.data.db.TiviDatabase_Impl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

/** The app's one container: every part of the app is created here, once. */
class AppContainer(val context: Context) {
    /** The app's long-lived work runs here, on the main thread unless it moves. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val configStore: LocalConfigStore by lazy { LocalConfigStore(File(context.filesDir, "config.json")) }

    val database: TiviDatabase by lazy { TiviDatabase_Impl().open(context, "tivi.db") as TiviDatabase }

    val httpClient: OkHttpClient by lazy { XtreamClient.lazyDefaults.value as OkHttpClient }

    val accountRepository: TiviAccountRepository by lazy {
        TiviAccountRepository(database, httpClient, context.getSharedPreferences("preferred_hosts", Context.MODE_PRIVATE))
    }

    private val ingest: IngestCoordinator by lazy { IngestCoordinator(accountRepository, database, configStore) }

    fun ingestEngine(): IngestCoordinator = ingest

    private val guide: ProgramCache by lazy { ProgramCache(database) }

    fun guideCache(): ProgramCache = guide

    private val player: PlaybackController by lazy { PlaybackController(context, configStore, "TiviRemote") }

    fun playerHolder(): PlaybackController = player
}
