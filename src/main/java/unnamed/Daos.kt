/*
 * Declares the suspend data-access calls used for accounts, categories, channels, guide programmes
 * and recently watched channels, each keyed by an account id or a source id.
 */
package unnamed

interface AccountDao {
    suspend fun upsert(account: AccountRecord)
    suspend fun getById(id: String): AccountRecord?
    suspend fun deleteById(id: String)
    suspend fun getAllAccounts(): List<AccountRecord>
}

interface CategoryDao {
    val db: RoomDatabase
    suspend fun replaceAll(accountId: String, categories: List<CategoryRecord>)
    suspend fun forAccount(accountId: String): List<CategoryRecord>
}

interface ChannelDao {
    suspend fun replaceAll(accountId: String, channels: List<ChannelRecord>)
    suspend fun forAccount(accountId: String): List<ChannelRecord>
}

interface ProgrammeDao {
    /**
     * EpgIngester passes the account id as sourceId and calls this before insertAll, so a refresh
     * replaces the stored guide instead of adding to it.
     */
    suspend fun deleteForSource(sourceId: String)
    suspend fun insertAll(programmes: List<Programme>)
    suspend fun forSource(sourceId: String): List<Programme>
    suspend fun airingAt(sourceId: String, channelId: String, atMillis: Long): Programme?
    /** The programme on air at [atMillis] (or the first after it) and the one after. */
    suspend fun nowAndNext(sourceId: String, channelId: String, atMillis: Long): List<Programme>
}

interface RecentDao {
    suspend fun touch(accountId: String, streamId: Long, atMillis: Long)
}
