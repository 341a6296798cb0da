/*
 * Drives UpdateManager, taken from the app's AppContainers, against a local UpdateServer, with
 * Robolectric shadows for APK reads, signer checks and the package installer. Before each test,
 * init resets what the server serves, points the updater at it through the tivi.update.server
 * property, makes the installed package report the server's certificate and registers the cache
 * directory's real free space. Tests run a check the way a sync does, then read the updater's
 * status flow, its prompt holder, the prompt state it stores and the files under cache/updates.
 * They cover download, hash and signature checks, resume, prompt limits, snooze, install through a
 * confirmed session, and an update offered by the backend to a paired TV.
 */
package com.quadevo.tiviremote.update

import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import device.ApkSigners
import device.ConfirmingInstaller
import device.PlainApkReads
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import unnamed.AppContainers
import unnamed.InstallSettingsTask
import unnamed.PermissionNeeded
import update.UpdateServer
import backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import unnamed.PairingState

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainApkReads::class, ApkSigners::class, ConfirmingInstaller::class])
class UpdateTest {
    companion object {
        /**
         * One server serves the whole class: it starts lazily on first use at port 0, so the
         * system picks a free port, and stops after all tests.
         */
        private val server: UpdateServer by lazy { UpdateServer.start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val updater: UpdateManager
    private val updates = File(app.cacheDir, "updates")

    init {
        // init runs for each test instance, so it undoes the served APK, offered hash and recorded
        // Range headers that an earlier test changed.
        server.serveApk(server.apk())
        server.offerSha256(UpdateServer.sha256(server.apk()))
        server.ranges().clear()
        // Points update checks at the local server; clearServer removes the property after each
        // test.
        System.setProperty("tivi.update.server", server.baseUrl())
        // The device reports the installed app as signed with the stand-in's key.
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        val certificate = Signature(Files.readAllBytes(server.certificateFile()))
        // Gives the installed package the server's certificate as its signer, so downloads are
        // checked against that key.
        installed.signingInfo = SigningInfo(2, listOf(certificate), listOf(), listOf())
        // And its storage's free space, as the disk has it.
        val free = (app.cacheDir.usableSpace / ShadowStatFs.BLOCK_SIZE).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        ShadowStatFs.registerStats(app.cacheDir, free, free, free)
        updater = AppContainers.from(app).updateChecker()
    }

    @After
    fun clearServer() {
        System.clearProperty("tivi.update.server")
    }

    private val container = AppContainers.from(app)

    /** Runs the main looper until [done]: the check shows its prompt on the main thread. */
    private fun await(done: () -> Boolean) {
        // Gives up after 30 seconds with the current status in the message; between tries it runs
        // pending main-looper tasks and sleeps 10 ms so background work can move on.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${updater.status.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A check as the sync starts one; the one the app starts with never runs in these tests. */
    private fun check(): UpdateInfo? {
        // Cancelling the scope's current child jobs leaves this check as the only work running on
        // it.
        container.scope.coroutineContext[Job]!!.children.forEach { it.cancel() }
        // Runs on the IO dispatcher, so the main looper stays free for await to pump.
        val result = container.scope.async(Dispatchers.IO) { updater.checkForUpdate(auto = true, force = false) }
        await { result.isCompleted }
        // The deferred has already completed here, so runBlocking only reads its result.
        return runBlocking { result.await() }
    }

    @Test
    fun theStartsCheckDownloadsVerifiesAndPrompts() {
        // This test starts no check itself; it waits until the updater's own check fills the
        // prompt holder.
        await { updater.statusHolder.value != null }

        val prompt = updater.statusHolder.value as UpdateInfo
        assertEquals(UpdateServer.VERSION_CODE, prompt.versionCode)
        assertEquals(UpdateServer.VERSION_NAME, prompt.versionName)
        assertEquals("ready", updater.status.value.stage)
        assertEquals(UpdateServer.VERSION_CODE, updater.status.value.downloadedVersionCode)
        // The finished download must equal the served bytes, byte for byte.
        assertTrue(File(updates, "26110908.apk").readBytes().contentEquals(server.apk()))
        // A prompt that was shown counts against the day's total.
        assertEquals(1, updater.loadPromptState().promptsToday)
    }

    @Test
    fun installHandsTheFileToThePackageInstallerOnceInstallsAreAllowed() {
        val info = check()!!
        updater.installUpdate(info)
        // Without permission to install unknown apps, installUpdate puts a PermissionNeeded prompt
        // in the holder instead of installing.
        assertEquals(PermissionNeeded(info), updater.statusHolder.value)
        assertEquals("missing", updater.status.value.permission)
        // Creating the task starts the system screen for this package's unknown-sources
        // permission, which the next two asserts check.
        InstallSettingsTask(updater, 0).create()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // With installs allowed, the same call starts an install session; idling the main looper
        // lets its posted work run.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        updater.installUpdate(info)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(updater.statusHolder.value)
        assertEquals("installing", updater.status.value.stage)
        // The receiver opens the installer's confirm screen; the user confirms.
        val confirm = shadowOf(app).nextStartedActivity
        assertEquals(ConfirmingInstaller.CONFIRM, confirm.action)
        // The confirm screen is started from a receiver, not from an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(confirm.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Answers yes for the session id the intent carries; -1 is only the default if the extra
        // is missing.
        ConfirmingInstaller.answer(confirm.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1), true)
        shadowOf(Looper.getMainLooper()).idle()
        val logs = ShadowLog.getLogsForTag("TiviUpdate").map { it.msg }
        assertTrue(logs.toString(), logs.any { it.matches(Regex("install session \\d+ committed")) })
        assertTrue(logs.toString(), "install success" in logs)
    }

    @Test
    fun theReceiverReportsAFailure() {
        // The intent has a message but no EXTRA_STATUS, and the receiver logs status=1 for it and
        // starts no activity.
        InstallResultReceiver().onReceive(app, Intent().putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "no space"))
        assertTrue(ShadowLog.getLogsForTag("TiviUpdate").any { it.msg == "install failed status=1 message=no space" })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterHidesThePromptAndAnotherCheckWithin12HoursShowsNone() {
        val info = check()!!
        // Snoozing clears the prompt and stores a time about 12 hours ahead.
        updater.snoozePrompt(info)
        assertNull(updater.statusHolder.value)
        val until = updater.loadPromptState().snoozedUntil
        // Allows up to a minute between the snooze and this read: 12 hours is 43,200,000 ms, so
        // until minus now must lie within 43,140,000..43,200,000.
        assertTrue(until - System.currentTimeMillis() in 12 * 3_600_000L - 60_000..12 * 3_600_000L)
        assertNotNull(updater.status.value.snoozedUntil)

        // While snoozed, a second check still returns the same update but sets no prompt and
        // leaves promptsToday at 1.
        assertEquals(info, check())
        assertNull(updater.statusHolder.value)
        assertEquals(1, updater.loadPromptState().promptsToday)
    }

    @Test
    fun atMostThreePromptsADay() {
        // Clearing the holder after each of three checks lets the next check prompt again; the
        // fourth goes past the daily cap of three and shows nothing.
        repeat(3) {
            check()
            assertNotNull(updater.statusHolder.value)
            updater.statusHolder.value = null
        }
        check()
        assertNull(updater.statusHolder.value)
        assertEquals(3, updater.loadPromptState().promptsToday)
    }

    @Test
    fun anApkWhoseSha256DiffersIsDeletedAndTheFailureReported() {
        // The server offers a digest that does not match the APK it serves.
        server.offerSha256("0".repeat(64))
        check()

        assertEquals("failed", updater.status.value.stage)
        assertEquals("download", updater.status.value.lastError!!.stage)
        assertEquals("sha256 mismatch", updater.status.value.lastError!!.detail)
        // cache/updates must be left empty, with neither a part file nor a finished file.
        assertEquals(emptyList<String>(), updates.list()!!.toList())
        assertNull(updater.statusHolder.value)
    }

    @Test
    fun anApkSignedWithAnotherKeyIsDeletedAndTheFailureReported() {
        server.serveApkSignedWithAnotherKey()
        check()

        assertEquals("failed", updater.status.value.stage)
        assertEquals("verify", updater.status.value.lastError!!.stage)
        // The assert message is the detail itself, so a failure shows what the verify step
        // reported.
        assertTrue(updater.status.value.lastError!!.detail, updater.status.value.lastError!!.detail.startsWith("cert: "))
        assertEquals(emptyList<String>(), updates.list()!!.toList())
        assertNull(updater.statusHolder.value)
    }

    @Test
    fun anInterruptedDownloadResumesAtItsByte() {
        // The server drops the connection after 3000 bytes; the partial file keeps exactly those
        // bytes under the .part name.
        server.cutNextDownloadAfter(3000)
        check()
        assertEquals("download", updater.status.value.lastError!!.stage)
        assertEquals(3000L, File(updates, "26110908.apk.part").length())
        assertFalse(File(updates, "26110908.apk").exists())

        check()
        // The first request had no Range header, recorded as an empty string, and the second asked
        // for bytes=3000-, so the download continued from the part file's length.
        assertEquals(listOf("", "bytes=3000-"), server.ranges())
        assertEquals("ready", updater.status.value.stage)
        assertTrue(File(updates, "26110908.apk").readBytes().contentEquals(server.apk()))
        assertNotNull(updater.statusHolder.value)
    }

    @Test
    fun aPairedTvAsksTheBackendAndAMinimumVersionAboveTheInstalledPromptsThroughASnooze() {
        // A local backend on a free port; finally clears its property and stops it even if an
        // assert fails.
        val backend = BackendServer.start(0)
        try {
            System.setProperty("tivi.backend.url", backend.baseUrl())
            // Posts body to an admin path and returns the response text; reading inputStream sends
            // the request and throws on an error status.
            fun admin(path: String, body: String = "") = (URL(backend.baseUrl() + path).openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.bufferedReader().readText()
            }
            runBlocking {
                val pairing = container.pairing()
                // pair runs on IO while this coroutine waits up to 60 s for the state flow to show
                // a code, then approves that code through the admin endpoint so pair can finish.
                val paired = async(Dispatchers.IO) { pairing.pair() }
                val code = withTimeout(60_000) { pairing.stateFlow.first { it is PairingState.ShowingCode } } as PairingState.ShowingCode
                admin("/admin/approve?code=${code.code}")
                withTimeout(60_000) { paired.await() }
            }
            // The backend offers nothing: no prompt, and the public manifest is not asked.
            assertNull(check())
            // The backend now offers the served APK, with the minimum supported version set to
            // that APK's own code.
            admin("/admin/update", """{"version_code":${UpdateServer.VERSION_CODE},"version_name":"${UpdateServer.VERSION_NAME}",""" +
                """"apk_url":"${server.baseUrl()}/apk/tiviremote-${UpdateServer.VERSION_CODE}.apk","sha256":"${UpdateServer.sha256(server.apk())}",""" +
                """"min_supported_version_code":${UpdateServer.VERSION_CODE}}""")
            val info = check()!!
            assertEquals(UpdateServer.VERSION_CODE, info.minSupportedVersionCode)
            updater.snoozePrompt(info)
            assertNull(updater.statusHolder.value)
            // Because the minimum supported version is above the installed one, the snooze does
            // not hold, and this check puts the same info back in the holder.
            check()
            assertEquals(info, updater.statusHolder.value)
        } finally {
            System.clearProperty("tivi.backend.url")
            backend.stop()
        }
    }
}
