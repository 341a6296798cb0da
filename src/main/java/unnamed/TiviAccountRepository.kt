/*
 * Stores accounts in a Room database with encrypted passwords and publishes them through a
 * StateFlow. Each write goes through the DAO and then refreshAccounts, which overlays in-memory
 * refresh outcomes on the stored rows. refreshAccounts publishes a list only if no later-started
 * refresh has already published. Hosts are stored as one comma-separated string. fetchWithFailover
 * tries the hosts in order, starting with the preferred host kept in SharedPreferences, and saves
 * whichever host succeeds as the new preference.
 */
package unnamed

import android.content.SharedPreferences
import androidx.room.withTransaction
import com.quadevo.tiviremote.data.db.TiviDatabase
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient

class TiviAccountRepository(
    val database: TiviDatabase,
    private val client: OkHttpClient,
    private val preferences: SharedPreferences?,
) {
    val cipher = LocalCipher("tivi_local_v1")
    /**
     * Stays empty until the first refreshAccounts call completes.
     */
    private val accountsFlow = MutableStateFlow<List<AccountRecord>>(emptyList())
    val accounts: StateFlow<List<AccountRecord>> = accountsFlow.asStateFlow()

    suspend fun addAccount(
        name: String,
        hosts: String,
        username: String,
        password: String,
        kind: AccountKind,
        id: String,
    ): AccountRecord {
        // Normalizes the list, so " a.com, ,b.com" is stored as "a.com,b.com".
        val parsed = parseHosts(hosts)
        val account = AccountRecord(
            id = id,
            name = name.trim(),
            hosts = parsed.joinToString(","),
            username = username.trim(),
            password = cipher.encrypt(password),
            kind = kind.name,
        )
        // Upsert replaces any existing row with the same id.
        database.accountDao().upsert(account)
        Logger.info("TiviApp", "account added id=$id kind=$kind host=${account.hosts}")
        refreshAccounts()
        return account
    }

    suspend fun removeAccount(id: String) {
        database.withTransaction { database.accountDao().deleteById(id) }
        refreshAccounts()
    }

    fun orderedHosts(account: AccountRecord): List<String> {
        val hosts = parseHosts(account.hosts)
        // Preferences are keyed by account id. With no preferences, or a preferred host that is no
        // longer listed, the stored order is used. For example, hosts [a,b,c] with b preferred
        // gives [b,a,c].
        val preferred = preferences?.getString(account.id, null)
        return if (preferred != null && preferred in hosts) {
            listOf(preferred) + (hosts - preferred)
        } else {
            hosts
        }
    }

    fun setPreferredHost(accountId: String, host: String) {
        // Skips the write and the log line when the stored value already matches.
        if (preferences?.getString(accountId, null) == host) return
        preferences?.edit()?.putString(accountId, host)?.apply()
        Logger.info("TiviApp", "host preferred account=$accountId host=$host")
    }

    suspend fun updateTimeZone(id: String, zone: UserInfo) {
        val dao = database.accountDao()
        val account = dao.getById(id) ?: return
        val name = zone.zoneName
        val local = zone.localTime
        val epoch = zone.epochSeconds
        // The offset is the server's reported local time minus its epoch. A parse failure yields
        // null through runCatching.
        val offset = if (local != null && epoch != null) runCatching {
            val localEpoch = LocalDateTime.parse(local.trim(), TimeFormats.localDateTime)
                .toEpochSecond(ZoneOffset.UTC)
            val seconds = localEpoch - epoch
            // Offset from the reported local time, rounded to quarter-hour steps.
            val steps = Math.round(seconds / 900.0).toInt()
            // The range of 56 steps is ±14 hours. Anything beyond it is discarded as implausible,
            // which leads to the fallback.
            if (steps in -56..56) ZoneOffset.ofTotalSeconds(steps * 900) else null
        }.getOrNull() else null
        // A derived offset wins over the named zone. An unknown zone name falls back to UTC.
        val zoneId = offset ?: runCatching { ZoneId.of(name.trim()) }.getOrElse { ZoneId.of("UTC") }
        dao.upsert(account.copy(timeZone = zoneId.id, country = zone.country, region = zone.region, label = zone.label))
        // Expiry and connection counts are kept only in memory, through outcomes.
        recordOutcome(id) { it.copy(expDate = zone.expiresAt, activeCons = zone.activeCons, maxCons = zone.maxConnections) }
    }

    /** Each account's last refresh as the heartbeat reports it (not stored): its error, the handshake's expiry and connections. */
    private val outcomes = java.util.concurrent.ConcurrentHashMap<String, AccountRecord>()

    /** Records a refresh's outcome with the account: [change] applied to its last one. */
    suspend fun recordOutcome(id: String, change: (AccountRecord) -> AccountRecord) {
        // The first outcome for an id starts from a blank record. Only its lastError, expDate,
        // activeCons and maxCons are read back.
        outcomes[id] = change(outcomes[id] ?: AccountRecord(id, "", "", "", "", ""))
        refreshAccounts()
    }

    suspend fun updateLastSeen(id: String, lastSeen: Long?, host: String?) {
        val dao = database.accountDao()
        val account = dao.getById(id) ?: return
        // A null lastSeen keeps the previous value, but the host is always overwritten, even with
        // null.
        dao.upsert(account.copy(
            lastSeen = lastSeen ?: account.lastSeen,
            lastSeenHost = host,
        ))
        refreshAccounts()
    }

    // A read begun before a change never lands after the read that follows it: the later refresh's list stays.
    private val refreshes = AtomicLong()
    private var shownRefresh = 0L

    suspend fun refreshAccounts(): List<AccountRecord> {
        // The turn is taken before the read, so turn order follows the order in which refreshes
        // start.
        val turn = refreshes.incrementAndGet()
        val list = database.accountDao().getAllAccounts().map { account ->
            outcomes[account.id]?.let { account.copy(lastError = it.lastError, expDate = it.expDate, activeCons = it.activeCons, maxCons = it.maxCons) } ?: account
        }
        // The lock guards shownRefresh. A list from an older turn is not published but is still
        // returned to its caller.
        synchronized(refreshes) {
            if (turn > shownRefresh) {
                shownRefresh = turn
                accountsFlow.value = list
            }
        }
        return list
    }

    suspend fun editAccount(
        id: String,
        name: String?,
        hosts: String?,
        username: String?,
        password: String?,
    ) {
        val dao = database.accountDao()
        val account = dao.getById(id) ?: return
        // Any non-null argument counts as a change, even one equal to the stored value.
        val endpointChanged = hosts != null || username != null || password != null
        dao.upsert(
            account.copy(
                name = name?.trim() ?: account.name,
                hosts = hosts?.let { parseHosts(it).joinToString(separator = ",") } ?: account.hosts,
                username = username?.trim() ?: account.username,
                password = password?.let(cipher::encrypt) ?: account.password,
                // Changing the endpoint clears the last-seen time.
                lastSeen = if (endpointChanged) null else account.lastSeen,
            ),
        )
        refreshAccounts()
    }

    suspend fun <T> fetchWithFailover(
        account: AccountRecord,
        block: suspend (XtreamClient) -> T,
    ): T {
        // Decrypted once and reused for every host.
        val password = cipher.decrypt(account.password)
        var lastError: Exception? = null
        // With no hosts the loop does nothing, and the call ends by throwing IOException("no
        // hosts").
        orderedHosts(account).forEachIndexed { index, host ->
            try {
                val result = block(XtreamClient(client, host, account.username, password))
                if (index > 0) {
                    Logger.info("TiviApp", "host failover account=${account.id} to=$host after=$index")
                }
                setPreferredHost(account.id, host)
                return result
            } catch (error: CancellationException) {
                throw error
            } catch (error: XtreamException) {
                lastError = error
                // Any status outside the retryable set stops the failover and is thrown
                // immediately.
                if (error.statusCode !in RETRYABLE_STATUS_CODES) throw error
                Logger.error("TiviApp", "host $host failed: HTTP ${error.statusCode}")
            } catch (error: IOException) {
                // Network I/O errors always move on to the next host.
                lastError = error
                Logger.error("TiviApp", "host $host failed: ${error.javaClass.simpleName}")
            }
        }
        // Throws the error from the last host tried.
        throw lastError ?: IOException("no hosts")
    }

    companion object {
        // HTTP status codes after which the next host is tried.
        val RETRYABLE_STATUS_CODES = setOf(404, 500, 502, 503, 504, 511, 520, 521, 522, 523, 524, 804)

        fun parseHosts(raw: String): List<String> =
            raw.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
