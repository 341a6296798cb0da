/*
 * The app container is paired with a local backend server to exercise the whole pairing flow: a
 * code is shown, approved over the admin HTTP endpoints and turned into a stored device identity.
 * Later tests build on pair() to check disconnecting, the limit on code requests, a backend that
 * loses its codes, and two-way sync of config ops and accounts. Each test gets a new server on a
 * free port, whose address is published through a system property before the container is built,
 * and the server is stopped after the test.
 */
package unnamed

import backend.BackendServer
import com.quadevo.tiviremote.data.config.ConfigOp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pairing through the backend stand-in, as the container joins it. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    /**
     * Port 0 picks a free port, and because this field is initialized before the container, the
     * property already holds the address when the container is created.
     */
    private val backend = BackendServer.start(0).also { System.setProperty("tivi.backend.url", it.baseUrl()) }
    private val container = AppContainers.from(RuntimeEnvironment.getApplication())

    @After
    fun stop() = backend.stop()

    /**
     * Returns only the status code from send.
     */
    private fun call(path: String, body: String? = null): Int = send(path, body).first

    /** A call of the manager's side of the stand-in: its status and reply. */
    private fun send(path: String, body: String? = null): Pair<Int, String> =
        (URL(backend.baseUrl() + path).openConnection() as HttpURLConnection).run {
            // Only the device listing is read with GET; every other admin path is sent as POST,
            // with or without a body.
            requestMethod = if (path == "/admin/devices") "GET" else "POST"
            if (body != null) {
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
            }
            // inputStream throws for an error status, so a failing call ends the test with an
            // exception instead of returning its status code.
            responseCode to inputStream.bufferedReader().readText()
        }

    /**
     * Runs one sync on the IO dispatcher for the paired device, and the !! fails if no device is
     * paired yet.
     */
    private fun sync() = runBlocking(Dispatchers.IO) { container.configSync.sync(container.pairing().getDeviceId()!!) }

    /**
     * Waits up to 60 s for the first ShowingCode state, which may already be the current value of
     * the flow.
     */
    private suspend fun showCode(pairing: PairingManager) =
        withTimeout(60_000) { pairing.stateFlow.first { it is PairingState.ShowingCode } } as PairingState.ShowingCode

    /** Pairs through the stand-in: pair() shows a code, the manager approves it. */
    private fun pair(): String = runBlocking {
        val pairing = container.pairing()
        // pair() suspends until the code is approved, so it runs in its own coroutine while this
        // one does the approving.
        val result = async(Dispatchers.IO) { pairing.pair() }
        assertEquals(200, call("/admin/approve?code=${showCode(pairing).code}"))
        assertTrue(withTimeout(60_000) { result.await() })
        // After a successful pair() the device id must be set.
        pairing.getDeviceId()!!
    }

    @Test
    fun approvedCodePairsAndStoresTheIdentityEncrypted() {
        val pairing = container.pairing()
        val deviceId = pair()
        assertEquals(PairingState.Paired(deviceId), pairing.stateFlow.value)
        assertEquals(deviceId, container.syncStore.loadIdentity()!!.deviceId)
        // Read as ISO-8859-1, every byte maps to one character, so the check scans the raw file
        // and finds no plain copy of the id.
        assertTrue(!String(container.syncStore.identityFile.readBytes(), Charsets.ISO_8859_1).contains(deviceId))
    }

    @Test
    fun aSecondRequestWhileACodeWaitsShowsTheLimitMessage() = runBlocking {
        val pairing = container.pairing()
        // The first request only has to reach the code screen and is cancelled once the code is
        // shown.
        val first = async(Dispatchers.IO) { pairing.pair() }
        showCode(pairing)
        // After the first call is cancelled its code still counts as waiting, so the second
        // request runs into the limit.
        first.cancel()
        val second = async(Dispatchers.IO) { pairing.pair() }
        val error = withTimeout(60_000) { pairing.stateFlow.first { it is PairingState.Error } } as PairingState.Error
        assertEquals("Too many codes requested. Trying again in a few minutes.", error.message)
        second.cancel()
    }

    @Test
    fun aCodeTheBackendNoLongerKnowsLeavesTheCodeScreen() = runBlocking {
        val pairing = container.pairing()
        val result = async(Dispatchers.IO) { pairing.pair() }
        showCode(pairing)
        // The backend starts over on its address before the first claim, and knows no code.
        val port = URL(backend.baseUrl()).port
        backend.stop()
        val restarted = BackendServer.start(port)
        try {
            // pair() reports false, and the state goes back to Unpaired instead of staying on the
            // code.
            assertFalse(withTimeout(60_000) { result.await() })
            assertEquals(PairingState.Unpaired, pairing.stateFlow.value)
        } finally {
            restarted.stop()
        }
    }

    @Test
    fun disconnectForgetsThePairing() {
        pair()
        val confirm = States.mutableStateOf(true)
        // Kind 2 of the disconnect lambda clears the pairing and the stored identity, and sets the
        // confirm state to false.
        DisconnectLambda(PlayerViewModel(container), confirm, 2).invoke()
        assertEquals(PairingState.Unpaired, container.pairing().stateFlow.value)
        assertEquals(null, container.syncStore.loadIdentity())
        assertEquals(false, confirm.value)
    }

    @Test
    fun configChangesGoBothWays() {
        val deviceId = pair()
        val store = container.configStore
        // Hiding a group on the TV is queued and pushed as an op.
        store.update(ConfigOp.HideGroup("a1", "7"))
        sync()
        // After a sync the pending op queue is empty, and the backend's device listing shows the
        // hidden group.
        assertEquals(emptyList<Any>(), container.configSync.state.queue)
        assertTrue(send("/admin/devices").second.contains("\"hiddenGroups\":[\"7\"]"))
        // Renaming at the backend reaches the TV with the next sync, a newer version.
        assertEquals(200, call("/admin/config?device=$deviceId", """{"type":"RenameGroup","accountId":"a1","groupId":"7","name":"News"}"""))
        sync()
        // The rename arrives while the earlier hide stays in place.
        assertEquals(mapOf("7" to "News"), store.config.getAccount("a1").groupRenames)
        assertEquals(listOf("7"), store.config.getAccount("a1").hiddenGroups)
        assertEquals(2L, container.configSync.state.appliedVersion)
    }

    @Test
    fun accountsFollowTheBackend() {
        val deviceId = pair()
        // The backend returns the new account row as JSON, and its id is what the TV-side row is
        // looked up by.
        val (_, row) = send("/admin/account?device=$deviceId", """{"label":"Living room","host":"http://127.0.0.1:9","username":"demo","password":"secret"}""")
        val accountId = Json.parseToJsonElement(row).jsonObject["id"]!!.jsonPrimitive.content
        sync()
        // The row is read straight from the account DAO; its password is stored enciphered, and
        // the repository's cipher gives back the original.
        val account = runBlocking { container.accountRepository.database.accountDao().getById(accountId) }!!
        assertEquals("Living room", account.name)
        assertEquals("secret", container.accountRepository.cipher.decrypt(account.password))
        // The new account becomes the active one, and a notice names it.
        assertEquals(accountId, container.configStore.config.activeAccountId)
        assertEquals("New TV service added: Living room", container.notifier.notice.value)
        // A row the TV already applied is not applied again; a removed one goes.
        sync()
        // Removing the row at the backend and then syncing deletes the local account and clears
        // the active account.
        call("/admin/account-remove?device=$deviceId&id=$accountId")
        sync()
        assertEquals(null, runBlocking { container.accountRepository.database.accountDao().getById(accountId) })
        assertEquals(null, container.configStore.config.activeAccountId)
    }
}
