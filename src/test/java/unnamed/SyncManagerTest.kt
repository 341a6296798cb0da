/*
 * Drives the app container against an in-process BackendServer on a free local port. Each test
 * pairs the TV by approving its shown code through the server's admin calls, then checks what the
 * sync manager reports or does. Backend state is read back from /admin/devices. Because sync runs
 * on its own schedule, the helpers poke syncRequests and idle the Robolectric main looper in a
 * loop until the expected row appears or 60 seconds pass. The tests cover heartbeat contents, help
 * requests, queued commands and revocation.
 */
package unnamed

import backend.BackendServer
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderServer

/** The sync loop the container starts once the TV is paired: its heartbeat and a revoke, with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    /**
     * Port 0 picks a free port. Field initialisers run in order, so tivi.backend.url is already
     * set when the container below is created.
     */
    private val backend = BackendServer.start(0).also { System.setProperty("tivi.backend.url", it.baseUrl()) }
    private val container = AppContainers.from(RuntimeEnvironment.getApplication())

    @After
    fun stop() = backend.stop()

    private fun admin(path: String, body: String? = null): String =
        (URL(backend.baseUrl() + path).openConnection() as HttpURLConnection).run {
            // Only /admin/devices is read with GET; every other admin path is sent as POST, with
            // or without a body.
            requestMethod = if (path == "/admin/devices") "GET" else "POST"
            if (body != null) {
                // HttpURLConnection only allows writing a request body once doOutput is set.
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading the response sends the request. A status of 400 or above makes inputStream
            // throw, so an admin call the server rejects fails the test.
            inputStream.bufferedReader().readText()
        }

    private fun pair(): String = runBlocking {
        val pairing = container.pairing()
        // Pairing waits for approval, so it runs in the background on IO. Meanwhile this coroutine
        // waits for the ShowingCode state, approves that code at the backend and then awaits the
        // pairing result; each wait gives up after 60 seconds.
        val result = async(Dispatchers.IO) { pairing.pair() }
        val code = withTimeout(60_000) { pairing.stateFlow.first { it is PairingState.ShowingCode } } as PairingState.ShowingCode
        admin("/admin/approve?code=${code.code}")
        withTimeout(60_000) { result.await() }
        // The device id is expected to be stored once pairing succeeds; !! fails the test if it is
        // missing.
        pairing.getDeviceId()!!
    }

    /** The device's last heartbeat at the backend, once [done] holds for it. */
    private fun heartbeat(deviceId: String, done: (JsonObject) -> Boolean): JsonObject = runBlocking {
        // Returns the first heartbeat object for which done holds. Between reads it asks for a
        // sync, lets queued main-looper work run and waits 200 ms.
        withTimeout(60_000) {
            while (true) {
                val row = Json.parseToJsonElement(admin("/admin/devices")).jsonObject[deviceId]!!.jsonObject["heartbeat"]
                // Before the first heartbeat the backend holds JSON null here, which the
                // JsonObject check skips.
                if (row is JsonObject && done(row)) return@withTimeout row
                // trySend never suspends; if the request can't be taken now, the loop just tries
                // again next round.
                container.syncManager.syncRequests.trySend(Unit)
                shadowOf(Looper.getMainLooper()).idle()
                delay(200)
            }
            // This line only gives the block a type; the loop leaves through return@withTimeout or
            // the timeout.
            @Suppress("UNREACHABLE_CODE") error("")
        }
    }

    @Test
    fun theHeartbeatRowShowsTheScreenAndTheChannelPlaying() {
        val provider = ProviderServer.start(0)
        val base = provider.baseUrl()
        runBlocking {
            // Two accounts on the same provider: the demo credentials refresh, while the expired
            // ones fail. runCatching keeps that failure from ending the test, so its error can be
            // checked in the heartbeat.
            container.accountRepository.addAccount("Demo", base, "demo", "demo", AccountKind.DIRECT, "a1")
            container.accountRepository.addAccount("Old", base, "expired", "expired", AccountKind.DIRECT, "a2")
            container.ingestEngine().refresh("a1", true)
            runCatching { container.ingestEngine().refresh("a2", true) }
        }
        val deviceId = pair()
        // A channel the provider doesn't have: its error is among the last ones, with its id.
        container.playerHolder().play(StreamSource("a1", 7L, "News One", 0, "$base/live/demo/demo/7.ts", "$base/live/demo/demo/7.m3u8", false, emptyList<Any>()))
        // The player is on screen once it plays.
        container.backStack.add(Player)
        // An earlier heartbeat may show neither the player screen nor the stream-7 error, so
        // polling continues until both are present.
        val row = heartbeat(deviceId) { row ->
            row["screen"]?.jsonPrimitive?.content == "player" && row["lastErrors"]!!.jsonArray.any { it.jsonObject["streamId"]?.jsonPrimitive?.content == "7" }
        }
        provider.stop()
        val playing = row["nowPlaying"]!!.jsonObject
        assertEquals("News One", playing["name"]!!.jsonPrimitive.content)
        assertEquals(7L, playing["streamId"]!!.jsonPrimitive.content.toLong())
        // The refreshes' outcomes: the demo account's expiry and connections, the expired one's error, also among the last errors.
        val accounts = row["accounts"]!!.jsonObject
        // expDate is compared in seconds, so the current time in milliseconds is divided by 1000.
        assertEquals("2", accounts["a1"]!!.jsonObject["maxCons"]!!.jsonPrimitive.content)
        assertTrue(accounts["a1"]!!.jsonObject["expDate"]!!.jsonPrimitive.content.toLong() > System.currentTimeMillis() / 1000)
        assertEquals("account expired", accounts["a2"]!!.jsonObject["lastError"]!!.jsonPrimitive.content)
        assertTrue(row["lastErrors"]!!.jsonArray.any { it.jsonObject["message"]!!.jsonPrimitive.content == "a2: account expired" })
    }

    @Test
    fun askingForHelpNotifiesSamOnceWhilePaired() {
        // Help runs blocking on the IO dispatcher with a null continuation, and the returned
        // string is what the test compares.
        val help = { runBlocking(Dispatchers.IO) { SyncContinuation(container.syncManager, 7).invoke(null) } }
        // Before pairing the backend has no device, so the answer tells the viewer to call
        // instead.
        assertEquals("This TV isn't connected to Sam yet. Call him instead.", help())
        val deviceId = pair()
        assertEquals("Sam has been notified.", help())
        // The backend holds the request with its time.
        assertTrue(Json.parseToJsonElement(admin("/admin/devices")).jsonObject[deviceId]!!.jsonObject["help_requested_at"]!!.jsonPrimitive.isString)
        // A second request inside the backend's 30-minute window comes back with already set to
        // true, which gives this answer.
        assertEquals("Already sent. Sam has been notified.", help())
    }

    @Test
    fun commandsSentAtTheBackendRunAndTheirRowsAreMarked() {
        val provider = ProviderServer.start(0)
        runBlocking { container.accountRepository.addAccount("Demo", provider.baseUrl(), "demo", "demo", AccountKind.DIRECT, "a1") }
        val deviceId = pair()
        // Two commands are queued: a refresh for the account added above, and a type the app does
        // not handle.
        admin("/admin/command?device=$deviceId", """{"type":"refresh","args":{"accountId":"a1"}}""")
        admin("/admin/command?device=$deviceId", """{"type":"reboot"}""")
        val commands = runBlocking {
            withTimeout(60_000) {
                while (true) {
                    val rows = Json.parseToJsonElement(admin("/admin/devices")).jsonObject[deviceId]!!.jsonObject["commands"]!!.jsonArray
                    // Polling stops once no row is pending, meaning the app has run every command
                    // and patched its status.
                    if (rows.none { it.jsonObject["status"]!!.jsonPrimitive.content == "pending" }) return@withTimeout rows.map { it.jsonObject }
                    container.syncManager.syncRequests.trySend(Unit)
                    delay(200)
                }
                @Suppress("UNREACHABLE_CODE") error("")
            }
        }
        provider.stop()
        // Rows keep their creation order, so the refresh comes first and the reboot second.
        assertEquals(listOf("done", "failed"), commands.map { it["status"]!!.jsonPrimitive.content })
        // The refresh loaded the account's channels from its provider.
        assertEquals(12, runBlocking { container.database.channelDao().forAccount("a1").size })
        // An unknown type is marked failed with its error.
        assertEquals("unknown command type: reboot", commands[1]["error"]!!.jsonPrimitive.content)
    }

    @Test
    fun aRevokedDeviceIsUnpaired() {
        val deviceId = pair()
        admin("/admin/revoke?device=$deviceId")
        // This sync's next backend call gets 401, because the backend refuses revoked devices.
        container.syncManager.syncRequests.trySend(Unit)
        // The revoke ends on the main thread.
        val end = System.currentTimeMillis() + 60_000
        // The main looper is idled between checks so work posted to it can run. The loop stops
        // after 60 seconds and the assertions below report the outcome.
        while (container.pairing().stateFlow.value != PairingState.Unpaired && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals(PairingState.Unpaired, container.pairing().stateFlow.value)
        // Unpairing also clears the stored identity.
        assertEquals(null, container.syncStore.loadIdentity())
    }
}
