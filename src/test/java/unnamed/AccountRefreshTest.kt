/*
 * Drives account storage and refresh end to end under Robolectric. Accounts are added through the
 * repository and refreshed by the ingest engine against a local ProviderServer. The results are
 * then read back from the database through its DAOs and raw SQL. Each test adds account a1 and
 * checks what lands in the tables: categories, channels, guide programmes, time zone and last-seen
 * time. Failures are checked by error kind and message, host failover by request counts on two
 * servers, and the background worker and channel search run over the same stored data.
 */
package unnamed

import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.ingest.RefreshWorker
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Success
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ProviderServer

@RunWith(RobolectricTestRunner::class)
class AccountRefreshTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own container, repository
     * handle and running server, and stop() shuts that server after each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val container = AppContainers.from(app)
    private val repository = container.accountRepository
    private val database = container.database
    private val server = ProviderServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * The name is padded with spaces and the id is always a1; tests pass other credentials or host
     * lists to steer how the server answers.
     */
    private fun add(user: String = "demo", password: String = "demo", hosts: String = server.baseUrl()) = runBlocking {
        repository.addAccount(" Demo ", hosts, user, password, AccountKind.DIRECT, "a1")
    }

    /**
     * The !! turns a null refresh result into a NullPointerException, so tests can read result
     * fields directly.
     */
    private fun refresh() = runBlocking { container.ingestEngine().refresh("a1", true)!! }

    /**
     * fail() raises an AssertionError, which the catch does not take, so a refresh that succeeds
     * still fails the test; after a refused refresh the engine's progress must be back at null.
     */
    private fun refreshFails(error: RefreshError, message: String) {
        try {
            refresh()
            fail("refresh succeeded")
        } catch (e: RefreshException) {
            assertEquals(error, e.error)
            assertEquals(message, e.message)
            assertEquals(null, container.ingestEngine().progress.value)
        }
    }

    @Test
    fun addedAccountIsStoredWithItsPasswordEncrypted() = runBlocking {
        add(hosts = " ${server.baseUrl()}/ , , http://127.0.0.1:9 ")

        val stored = database.accountDao().getById("a1")!!
        assertEquals("Demo", stored.name)
        assertEquals("${server.baseUrl()}/,http://127.0.0.1:9", stored.hosts)
        // The stored password is neither the plain text nor contains it, yet the local cipher
        // under alias tivi_local_v1 turns it back into "demo".
        assertNotEquals("demo", stored.password)
        assertTrue("demo" !in stored.password)
        assertEquals("demo", LocalCipher("tivi_local_v1").decrypt(stored.password))
        assertEquals(listOf(stored), repository.accounts.value)
    }

    @Test
    fun refreshLoadsTimeZoneChannelsAndTheGuideWindow() = runBlocking {
        add()
        val result = refresh()

        assertEquals(12, result.channelCount)
        // A successful refresh leaves its result in progress and counts exactly one refresh.
        assertEquals(result, container.ingestEngine().progress.value)
        assertEquals(1, container.ingestEngine().refreshCount.value)
        assertEquals(listOf("News", "Sports", "Movies", "Kids"), database.categoryDao().forAccount("a1").map { it.name })
        val channels = database.channelDao().forAccount("a1")
        assertEquals(101L, channels.first().streamId)
        assertTrue(channels.first { it.streamId == 101L }.hasArchive)
        val account = database.accountDao().getById("a1")!!
        // Either of the two offsets is accepted as the account's time zone.
        assertTrue(account.timeZone == "Z" || account.timeZone == "+01:00")
        assertTrue(account.lastSeen != null)
        // 11 channels have guide ids; the window is 24 h back and 72 h ahead, the provider serves 12 h each way.
        val rows = database.getOpenHelper().getWritableDatabase().db.rawQuery("SELECT count(*), count(DISTINCT channelId) FROM programmes", null)
            .use { it.moveToFirst(); it.getInt(0) to it.getInt(1) }
        // Every stored programme belongs to one of the 11 channels with guide ids, and the row
        // count matches what the result reports.
        assertEquals(result.programmeCount to 11, rows)
        // More than 11 × 40 = 440 rows means an average above 40 programmes per guided channel.
        assertTrue(result.programmeCount > 11 * 40)

        // Removing the account takes its channels and guide with it.
        repository.removeAccount("a1")
        assertTrue(database.channelDao().forAccount("a1").isEmpty())
        assertTrue(database.programmeDao().forSource("a1").isEmpty())
        assertTrue(repository.accounts.value.isEmpty())
    }

    @Test
    fun guideLeavesOutHiddenChannels() = runBlocking {
        add()
        // Hiding channel 101 and group 4 takes three of the 11 guided channels out of the guide,
        // leaving 8.
        container.configStore.update(ConfigOp.HideChannel("a1", 101), ConfigOp.HideGroup("a1", "4"))
        refresh()

        val ids = database.getOpenHelper().getWritableDatabase().db.rawQuery("SELECT DISTINCT channelId FROM programmes", null)
            .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }
        assertEquals(8, ids.size)
        assertTrue("worldnews.uk" !in ids && "kidsfun.uk" !in ids)
    }

    @Test
    fun refusedExpiredAndEmptyAccountsEndInTheirMessages() {
        add(password = "wrong")
        refreshFails(RefreshError.AUTH_FAILED, "login refused (401)")
        // Each edit changes only the credentials of a1, and each refusal the server gives for them
        // must map to its own RefreshError and message.
        runBlocking { repository.editAccount("a1", null, null, "expired", "expired") }
        refreshFails(RefreshError.EXPIRED, "account expired")
        runBlocking { repository.editAccount("a1", null, null, "empty", "empty") }
        refreshFails(RefreshError.NO_CHANNELS, "no channels")
    }

    @Test
    fun retryableStatusMovesToTheNextHostWhichBecomesPreferred() = runBlocking {
        val second = ProviderServer.start(0)
        try {
            // A 503 from the first host counts as retryable: the refresh moves on to the second
            // host, the first sees exactly one request, and the second host is put first in the
            // stored order.
            server.failAll(503)
            add(hosts = server.baseUrl() + "," + second.baseUrl())

            assertEquals(12, refresh().channelCount)
            assertEquals(1, server.requests().size)
            val account = database.accountDao().getById("a1")!!
            assertEquals(listOf(second.baseUrl(), server.baseUrl()), repository.orderedHosts(account))

            // Any other status ends the call at the preferred host.
            server.failAll(401)
            repository.setPreferredHost("a1", server.baseUrl())
            // Counting the second server's requests before the refused refresh shows that a 401 at
            // the preferred host is not retried on another host.
            val asked = second.requests().size
            refreshFails(RefreshError.AUTH_FAILED, "login refused (401)")
            assertEquals(asked, second.requests().size)
        } finally {
            second.stop()
        }
    }

    @Test
    fun workerRefreshesTheActiveAccount() = runBlocking {
        add()
        // With no active account set, the worker still reports Success but loads no channels.
        assertTrue(RefreshWorker(app, WorkerParameters()).doWork() is Success)
        assertTrue(database.channelDao().forAccount("a1").isEmpty())

        container.configStore.update(ConfigOp.SetActiveAccount("a1"))
        assertTrue(RefreshWorker(app, WorkerParameters()).doWork() is Success)
        assertEquals(12, database.channelDao().forAccount("a1").size)

        // A 500 from the only host makes the worker report Failure.
        server.failAll(500)
        assertTrue(RefreshWorker(app, WorkerParameters()).doWork() is Failure)
    }

    @Test
    fun searchFindsChannelsAndCategoriesByPartOfTheirName() = runBlocking {
        add()
        refresh()

        // Search matches part of a name regardless of case. "new" finds the category News and two
        // channels in the listed order, and "spo ex" finds Sport Extra, each word matching part of
        // the name.
        val found = ChannelPairLoader(database).loadWithCount("new")
        assertEquals(listOf("News"), found.categories.map { (it as CategoryRecord).name })
        assertEquals(listOf("World News 24", "City News"), found.channels.map { (it as ChannelRecord).name })
        assertEquals(listOf("Sport Extra"), ChannelPairLoader(database).loadWithCount("spo ex").channels.map { (it as ChannelRecord).name })
    }
}
