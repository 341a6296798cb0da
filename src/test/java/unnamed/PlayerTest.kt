/*
 * Streams are played through the container's playback controller against a local provider server,
 * and the checks cover how the controller picks URLs, fails over, retries, reports errors,
 * remembers track choices and handles catch-up. The server records each request path, so most
 * assertions compare that list. The player loads on its own thread and waits on delayed
 * main-looper tasks, so every check goes through awaitUntil. That helper idles the looper and
 * jumps the Robolectric clock to the next scheduled task, which makes retry delays measurable in
 * uptime.
 */
package unnamed

import android.os.Looper.getMainLooper
import android.os.SystemClock
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.PlayerConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderServer

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val container = AppContainers.from(app)
    /**
     * Port 0 gives each test its own free port, and stop() closes the server after every test.
     */
    private val server = ProviderServer.start(0)
    private val base = server.baseUrl()
    private val controller = container.playerHolder()

    @After
    fun stop() = server.stop()

    /**
     * Builds a source for account "a1" whose TS and HLS URLs follow host/live/user/user/id,
     * optionally with spare hosts.
     */
    private fun stream(id: Long, host: String = base, user: String = "demo", spares: List<HostEndpoint> = emptyList()) =
        StreamSource("a1", id, "Channel $id", 1, "$host/live/$user/$user/$id.ts", "$host/live/$user/$user/$id.m3u8", false, spares)

    private fun status() = controller.scope.value.status

    /**
     * Runs the main looper until [done]. The player loads on its own thread, so this waits for it; when
     * nothing has come for a while, the clock moves on to the next delayed task (within a minute).
     */
    private fun awaitUntil(done: () -> Boolean) {
        val looper = shadowOf(getMainLooper())
        // The deadline uses wall-clock time, because the looper's clock is moved by hand further
        // down.
        val deadline = System.currentTimeMillis() + 20_000
        var quiet = 0
        while (true) {
            looper.idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out; state ${status()} ${controller.scope.value.message}" }
            // The short sleep gives the player thread time to post its results to the main looper.
            Thread.sleep(2)
            // quiet counts consecutive rounds that ended with the looper idle, and any busy round
            // resets it to 0.
            quiet = if (looper.isIdle) quiet + 1 else 0
            val waitMs = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
            // After more than five quiet rounds, if a task is scheduled no more than 60 s ahead,
            // the clock jumps straight to it; for example, a retry due in 2000 ms is reached by
            // idleFor(2000 ms). A zero time means that nothing is scheduled.
            if (quiet > 5 && !looper.nextScheduledTaskTime.isZero && waitMs <= 60_000) {
                looper.idleFor(Duration.ofMillis(waitMs))
            }
        }
    }

    private fun playUntilFailed(stream: StreamSource): PlayerState {
        controller.play(stream)
        awaitUntil { status() == PlaybackStatus.ERROR || status() == PlaybackStatus.DEAD }
        return controller.scope.value
    }

    /**
     * Binds a free port and releases it at once, so no server is listening there when the player
     * connects.
     */
    private fun refusedHost(): String = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }

    @Test
    fun playsTheTsUrlThenHlsWhenTheConfigSaysM3u8() {
        controller.play(stream(101))
        awaitUntil { status() == PlaybackStatus.READY }
        // READY is reached on the TS URL alone, without any HLS request.
        assertEquals(listOf("/live/demo/demo/101.ts"), server.requests())

        // The provider's live stream ends at once; a second later it is played again.
        awaitUntil { server.requests().size == 2 }
        assertEquals("/live/demo/demo/101.ts", server.requests()[1])

        // Setting the player format to m3u8 makes the next play request the playlist first and
        // then segments under /hls.
        container.configStore.update(ConfigOp.SetPlayer(PlayerConfig("m3u8", 5000, true)))
        controller.play(stream(102))
        awaitUntil { status() == PlaybackStatus.READY }
        val hls = server.requests().drop(2)
        assertEquals("/live/demo/demo/102.m3u8", hls[0])
        assertTrue(hls[1], hls[1].startsWith("/hls/demo/demo/102/"))
    }

    @Test
    fun aDeadHostFailsOverToTheNextSpareWhichIsSavedForTheAccount() {
        PlayerViewModel(container)
        val missing = "$base/gone"
        val spares = listOf(
            HostEndpoint(missing, "$missing/live/demo/demo/101.ts", "$missing/live/demo/demo/101.m3u8"),
            HostEndpoint(base, "$base/live/demo/demo/101.ts", "$base/live/demo/demo/101.m3u8"),
        )
        // Refused, then 404, then the stream.
        controller.play(stream(101, host = refusedHost(), spares = spares))
        awaitUntil { status() == PlaybackStatus.READY }

        // The refused host never reaches the server, so its log starts with the 404 from /gone,
        // followed by the working host.
        assertEquals(listOf("/gone/live/demo/demo/101.ts", "/live/demo/demo/101.ts"), server.requests().take(2))
        val playing = controller.currentStream()!!
        assertEquals("$base/live/demo/demo/101.ts", playing.tsUrl)
        // Once a spare works, the stream plays from it with no spares left, and that host is saved
        // under the account id in the preferred_hosts preferences.
        assertEquals(emptyList<HostEndpoint>(), playing.hosts)
        assertEquals(base, app.getSharedPreferences("preferred_hosts", 0).getString("a1", null))
    }

    @Test
    fun aBusySlotIsRetriedOnceAfterASecondAndAHalf() {
        server.failAll(458)
        controller.play(stream(101))
        // slotRetried is set once the retry is scheduled, and 1.4 s later the server still holds
        // only the first request, so the retry waits longer than that.
        awaitUntil { controller.formatState.slotRetried }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertEquals(1, server.requests().size)

        awaitUntil { status() == PlaybackStatus.ERROR }
        // The retry, then the other format once, then the error.
        assertEquals(listOf("/live/demo/demo/101.ts", "/live/demo/demo/101.ts", "/live/demo/demo/101.m3u8"), server.requests())
        assertEquals("This channel couldn't be played.", controller.scope.value.message)
    }

    @Test
    fun finalErrorsTellWhatWentWrong() {
        val missing = playUntilFailed(stream(204))
        assertEquals(PlaybackStatus.ERROR, missing.status)
        assertEquals("This channel isn't available.", missing.message)
        // An unknown channel is tried once in each format before the final error.
        assertEquals(listOf("/live/demo/demo/204.ts", "/live/demo/demo/204.m3u8"), server.requests())

        // The provider rejects the users "nobody" and "expired" alike, and both end with the same
        // message.
        assertEquals("The provider refused this channel.", playUntilFailed(stream(101, user = "nobody")).message)
        assertEquals("The provider refused this channel.", playUntilFailed(stream(101, user = "expired")).message)

        // A page where the stream should be: a placeholder, retried once as a busy slot.
        val page = StreamSource("a1", 101, "Page", 1, "$base/player_api.php?username=demo&password=demo", "$base/player_api.php?username=demo&password=demo", false, emptyList<HostEndpoint>())
        // Both URLs point at the API page, so no format can play, and the status ends as DEAD
        // rather than ERROR.
        val dead = playUntilFailed(page)
        assertEquals(PlaybackStatus.DEAD, dead.status)
        assertEquals("This channel isn't working right now.", dead.message)
    }

    @Test
    fun anUnreachableServiceIsRetriedEightTimesWithBackoff() {
        controller.play(stream(101, host = refusedHost()))
        val retriedAt = ArrayList<Long>()
        awaitUntil {
            // The current uptime is recorded each time the retry counter grows, and a last entry
            // is added once ERROR is reached, so eight retries give eight gaps.
            if (controller.formatState.networkRetries > retriedAt.size) retriedAt += SystemClock.uptimeMillis()
            status() == PlaybackStatus.ERROR
        }
        retriedAt += SystemClock.uptimeMillis()

        // Each retry tries both formats; the waits between retries go 2, 4, 8 s, then 15 s.
        val waits = retriedAt.zipWithNext { a, b -> b - a }
        // The gaps are exact because awaitUntil advances the clock by exactly each scheduled
        // delay: they double from 2 s to 8 s and then stay at 15 s.
        assertEquals(listOf(2000L, 4000L, 8000L, 15000L, 15000L, 15000L, 15000L, 15000L), waits)
        assertEquals("Can't reach the TV service. Check the internet connection.", controller.scope.value.message)
    }

    @Test
    fun audioAndSubtitleChoicesAreRememberedPerChannel() {
        // A separate server answers every path with the same two-packet TS, so channels 7 and 8
        // see the same tracks.
        val tracks = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        tracks.createContext("/") { exchange ->
            val body = tsWithTracks()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        tracks.start()
        val host = "http://127.0.0.1:${tracks.address.port}"
        try {
            controller.play(stream(7, host = host))
            awaitUntil { status() == PlaybackStatus.READY }
            // The options requested with 1 are the audio tracks, labelled by language in stream
            // order, so picking the second chooses German.
            val audio = TrackSelector.optionsOf(controller.player!!.getCurrentTracks(), 1)
            assertEquals(listOf("eng", "deu"), audio.map { it.label })
            controller.selectTrack(audio[1], 1)
            controller.disableSubtitles()

            // The next start: channel 7 gets its choices back, channel 8 keeps the defaults.
            val next = PlaybackController(app, container.configStore, "TiviRemote")
            next.play(stream(8, host = host))
            awaitUntil { next.scope.value.status == PlaybackStatus.READY }
            // No choices were made for channel 8, so its track parameters equal the defaults.
            assertEquals(TrackParams.DEFAULT.overrides, next.player!!.getTrackParams().overrides)
            assertEquals(TrackParams.DEFAULT.disabledTrackTypes, next.player!!.getTrackParams().disabledTrackTypes)

            next.play(stream(7, host = host))
            awaitUntil { next.scope.value.status == PlaybackStatus.READY }
            val params = next.player!!.getTrackParams()
            // Channel 7 gets its override for the German group back, and the subtitle type is
            // disabled again.
            assertEquals(listOf("deu"), params.overrides.values.map { it.group.languages[0] })
            assertEquals(setOf(3), params.disabledTrackTypes)
        } finally {
            tracks.stop(0)
        }
    }

    @Test
    fun aFinishedCatchUpGoesBackToLiveAndAMissingOneIsMarkedBroken() {
        val vm = PlayerViewModel(container)
        // The catch-up start is set two hours back in London time, formatted as yyyy-MM-dd:HH-mm
        // to fit the timeshift path.
        val start = LocalDateTime.now(ZoneId.of("Europe/London")).minusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm"))
        fun catchUp(id: Long) = StreamSource(
            "a1", id, "Catch-up: Show", 1, "$base/timeshift/demo/demo/60/$start/$id.ts", "$base/timeshift/demo/demo/60/$start/$id.m3u8",
            true, emptyList<HostEndpoint>(),
        )

        controller.play(catchUp(101))
        // The short archive ends, and the controller goes back to live play and posts a message to
        // the view model's channel list event.
        awaitUntil { vm.channelListEvent.value != null }
        assertEquals("Programme finished. Back to live TV.", vm.channelListEvent.value!!.value)
        assertEquals(PlaybackStatus.READY, status())

        // Channel 102 keeps no archive: the provider answers 404 and no other format is tried.
        val failed = playUntilFailed(catchUp(102))
        assertEquals("Catch-up isn't available on this channel.", failed.message)
        // The last request is the TS URL, because a 404 on catch-up is final and the HLS URL is
        // never requested.
        assertEquals("/timeshift/demo/demo/60/$start/102.ts", server.requests().last())
        // The failure records a non-zero value for channel 102 in the archive preferences.
        assertTrue(vm.archivePrefs.getLong("102", 0L) > 0L)
        assertEquals("Catch-up isn't available on this channel.", vm.channelListEvent.value!!.value)
    }

    /** Two MPEG-TS packets: a PAT, and a PMT with video, English and German audio and English DVB subtitles. */
    private fun tsWithTracks(): ByteArray {
        fun packet(pid: Int, section: List<Int>): List<Int> {
            // Each packet is a five-byte header followed by the section, padded with 0xFF up to
            // 188 bytes. The header's second and third bytes carry the pid, split into its high
            // and low parts.
            val head = listOf(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10, 0x00) + section
            return head + List(188 - head.size) { 0xFF }
        }
        // The length byte counts everything after it: five more header bytes, the body and four
        // trailing zero bytes.
        fun section(tableId: Int, body: List<Int>) = listOf(tableId, 0xB0, 5 + body.size + 4, 0, 1, 0xC1, 0, 0) + body + List(4) { 0 }
        // A language entry is made of a tag, a length, the three-letter code as character values
        // and then the extra bytes.
        fun language(tag: Int, code: String, extra: List<Int>) = listOf(tag, 3 + extra.size) + code.map { it.code } + extra
        // A stream entry is made of a type, the pid in two bytes and the length of its info,
        // followed by the info itself.
        fun es(type: Int, pid: Int, info: List<Int>) = listOf(type, 0xE0 or (pid shr 8), pid and 0xFF, 0xF0, info.size) + info
        val pmt = listOf(0xE1, 0x01, 0xF0, 0x00) + es(0x1B, 0x101, emptyList()) +
            es(0x0F, 0x102, language(0x0A, "eng", listOf(0))) + es(0x0F, 0x103, language(0x0A, "deu", listOf(0))) +
            es(0x06, 0x104, language(0x59, "eng", listOf(0x10, 0, 1, 0, 1)))
        return (packet(0, section(0, listOf(0, 1, 0xE1, 0x00))) + packet(0x100, section(2, pmt))).map { it.toByte() }.toByteArray()
    }
}
