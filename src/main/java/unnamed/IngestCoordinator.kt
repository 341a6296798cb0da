package unnamed

import com.quadevo.tiviremote.data.config.LocalConfigStore
import com.quadevo.tiviremote.data.db.TiviDatabase
import kotlinx.coroutines.flow.MutableStateFlow

/** The ingest engine: refreshes an account's channels and guide from its provider. */
class IngestCoordinator(
    val accountRepository: TiviAccountRepository,
    val database: TiviDatabase,
    val configStore: LocalConfigStore,
    val liveIngester: LiveIngester = LiveIngester(database),
    val epgIngester: EpgIngester = EpgIngester(database),
    val clock: () -> Long = System::currentTimeMillis,
) {
    /** The refresh under way ([RefreshProgress]), then its [RefreshResult]. */
    val progress = MutableStateFlow<Any?>(null)
    val refreshCount = MutableStateFlow(0)

    /** Unless [force]d, an account refreshed within the guide's refresh hours is left as it is (null). */
    suspend fun refresh(accountId: String, force: Boolean): RefreshResult? {
        val account = database.accountDao().getById(accountId) ?: throw IllegalArgumentException("no account $accountId")
        val lastSeen = account.lastSeen
        if (!force && lastSeen != null && clock() - lastSeen < configStore.config.epg.refreshHours * 3600000L) return null
        try {
            return AccountRefresher(this, accountId, account, true).refresh(IngestStats())
                .also { accountRepository.recordOutcome(accountId) { it.copy(lastError = null) } }
        } catch (e: Throwable) {
            // A failed refresh is no longer under way; its message is the account's error until one succeeds.
            progress.value = null
            val message = e.message ?: e.toString()
            accountRepository.recordOutcome(accountId) { it.copy(lastError = message) }
            ErrorLog.add("refresh", "$accountId: $message")
            throw e
        }
    }
}
