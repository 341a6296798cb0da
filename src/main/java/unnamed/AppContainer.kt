package unnamed

import android.content.Context
import com.quadevo.tiviremote.data.config.LocalConfigStore
import com.quadevo.tiviremote.data.db.TiviDatabase
import com.quadevo.tiviremote.data.db.TiviDatabase_Impl
import java.io.File
import okhttp3.OkHttpClient

/** The app's one container: every part of the app is created here, once. */
class AppContainer(val context: Context) {
    val configStore: LocalConfigStore by lazy { LocalConfigStore(File(context.filesDir, "config.json")) }

    val database: TiviDatabase by lazy { TiviDatabase_Impl().open(context, "tivi.db") as TiviDatabase }

    val httpClient: OkHttpClient by lazy { XtreamClient.lazyDefaults.value as OkHttpClient }

    val accountRepository: TiviAccountRepository by lazy {
        TiviAccountRepository(database, httpClient, context.getSharedPreferences("preferred_hosts", Context.MODE_PRIVATE))
    }

    private val ingest: IngestCoordinator by lazy { IngestCoordinator(accountRepository, database, configStore) }

    fun ingestEngine(): IngestCoordinator = ingest

    // Temporary, player branch only: the lead's container gives the player.
    private val player: PlaybackController by lazy { PlaybackController(context, configStore, "TiviRemote") }

    fun playerHolder(): PlaybackController = player
}
