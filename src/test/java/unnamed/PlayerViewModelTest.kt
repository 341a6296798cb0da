/*
 * Tests PlayerViewModel against a ProviderServer. Each test adds an account on that server,
 * refreshes it through the container's ingest engine, makes it active and builds a view model once
 * its catalogue has loaded. The tests cover group order and user edits, falling back to the next
 * host when playing, zapping wrap-around, resuming the last channel per account, and catch-up
 * URLs. Every view model in a test is built on one AppContainers instance and reads its
 * playerHolder, so playback checks see the latest call from any of them. Asynchronous work is
 * driven by idling the Robolectric main looper in await.
 */
package unnamed

import android.os.Looper.getMainLooper
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.CustomGroup
import com.quadevo.tiviremote.data.config.PlayerConfig
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderServer

@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every view model in a test is built on this container, so its config store, account
     * repository and player holder are shared between them.
     */
    private val container = AppContainers.from(app)
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() stops
     * it afterwards.
     */
    private val server = ProviderServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Polls done after running the main looper's queued tasks, sleeping 5 ms between tries so
     * background work can post its results. check throws IllegalStateException "timed out" once 20
     * 000 ms pass without done returning true.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** An account refreshed from the provider and made active, and a view model with its catalogue loaded. */
    private fun viewModel(hosts: String = server.baseUrl(), id: String = "a1", vararg edits: ConfigOp): PlayerViewModel {
        // addAccount and refresh are suspending, so both are run to completion before the config
        // update makes the account active.
        runBlocking {
            container.accountRepository.addAccount("Demo", hosts, "demo", "demo", AccountKind.DIRECT, id)
            container.ingestEngine().refresh(id, true)
        }
        // The active-account op and any edits from the caller are applied in one update, before
        // the view model exists.
        container.configStore.update(ConfigOp.SetActiveAccount(id), *edits)
        // Returns only once the catalogue is loaded and the account state carries the requested
        // id, so tests can read groups synchronously.
        return PlayerViewModel(container).also { vm -> await { vm.catalogState.value != null && vm.accountState.value?.id == id } }
    }

    private fun PlayerViewModel.titles() = buildGroups().map { it.title }

    /**
     * Each channel is rendered as its number and then its name, for example "7 World News 24"
     * after stream 101 is renumbered to 7.
     */
    private fun PlayerViewModel.names(groupId: String) = channelsInGroup(groupId).map { "${it.number} ${it.channel.name}" }

    @Test
    fun groupsComeInOrderAndTheUsersEditsChangeWhatTheyShow() {
        val vm = viewModel()
        // Default order: Favorites, then the provider's four groups, then All channels. The
        // provider serves 12 channels in all.
        assertEquals(listOf("Favorites", "News", "Sports", "Movies", "Kids", "All channels"), vm.titles())
        assertEquals(12, vm.channelsInGroup("all").size)

        // All edits go in one call: two favourites, a custom group of streams 402 and 401, group 1
        // renamed, group 3 hidden, channel 102 hidden, 101 renumbered to 7, and groups 4 and 2 put
        // first.
        vm.updateConfig(
            ConfigOp.AddFavorite("a1", 202), ConfigOp.AddFavorite("a1", 101),
            ConfigOp.UpsertCustomGroup("a1", CustomGroup("k", "Kids mix", listOf(402, 401))),
            ConfigOp.RenameGroup("a1", "1", "Headlines"), ConfigOp.HideGroup("a1", "3"), ConfigOp.HideChannel("a1", 102),
            ConfigOp.SetChannelNumber("a1", 101, 7), ConfigOp.SetGroupOrder("a1", listOf("4", "2")),
        )

        // The custom group follows Favorites. Groups 4 and 2 lead in the order given, group 1
        // follows under its new name, and Movies (group 3) is gone.
        assertEquals(listOf("Favorites", "Kids mix", "Kids", "Sports", "Headlines", "All channels"), vm.titles())
        assertEquals(listOf("5 Sport Two", "7 World News 24"), vm.names("favorites"))
        // The custom group keeps its listed order, 402 before 401, even though their numbers 12
        // and 11 run downward.
        assertEquals(listOf("12 Cartoon Time", "11 Kids Fun"), vm.names("custom:k"))
        // Group 1 loses hidden channel 102 and lists 101 under its new number 7, ahead of 103
        // (number 3).
        assertEquals(listOf("7 World News 24", "3 Business Today"), vm.names("1"))
        // Hiding 102 and the channels of group 3 leaves 8 of the 12.
        assertEquals(8, vm.channelsInGroup("all").size)
        // containsChannel still finds 101 after its number has changed.
        assertTrue(vm.containsChannel(101))
        assertEquals("favorites", vm.resolveGroupId())
    }

    @Test
    fun aChannelPlaysFromItsUrlAndADeadFirstHostMovesToTheNext() {
        // A second server whose address is listed first in the account's hosts.
        val dead = ProviderServer.start(0)
        val vm = viewModel(hosts = dead.baseUrl() + "," + server.baseUrl())
        // failAll is applied after the account was refreshed, so only playback meets the 404
        // answers.
        dead.failAll(404)
        val player = container.playerHolder()

        // channelById returns true and pushes the Player screen.
        assertTrue(vm.channelById(201))
        assertEquals(Player, vm.screenStack.last())
        await { player.scope.value.status == PlaybackStatus.READY }
        // The same .ts path is requested from the failing host first and then from the next one.
        assertEquals("/live/demo/demo/201.ts", dead.requests().last())
        assertEquals("/live/demo/demo/201.ts", server.requests().last())

        // With m3u8 as the preferred format, the next play request asks for the .m3u8 path.
        container.configStore.update(ConfigOp.SetPlayer(PlayerConfig("m3u8", 5000, true)))
        assertTrue(vm.channelById(202))
        await { player.scope.value.status == PlaybackStatus.READY }
        assertTrue(server.requests().any { it == "/live/demo/demo/202.m3u8" })
        // This server is not stopped by @After, so the test stops it here.
        dead.stop()
    }

    @Test
    fun zappingWrapsAtBothEnds() {
        val vm = viewModel()
        // Plays the first channel of group 1, which makes that group the zapping range.
        vm.playStream(vm.channelsInGroup("1").first(), "1")

        // Zapping back from the first channel wraps to the last one, 103.
        vm.zapChannel(-1)
        assertEquals(103L, container.playerHolder().currentStream()!!.id)
        // Zapping forward from the last channel wraps to the first, 101.
        vm.zapChannel(1)
        assertEquals(101L, container.playerHolder().currentStream()!!.id)
        // lastStreamId reads 103, the stream that played before this zap.
        assertEquals(103L, vm.lastStreamId)
    }

    @Test
    fun theLastChannelIsResumedAtStartForTheSameAccountOnly() {
        val first = viewModel()
        // Plays stream 202, the second channel of group 2, and then stops it, so a resume shows up
        // as new playback.
        first.playStream(first.channelsInGroup("2")[1], "2")
        container.playerHolder().stop()

        // A fresh view model on the same container resumes stream 202 and group filter "2" once
        // restored is set.
        val again = PlayerViewModel(container)
        await { again.restored && container.playerHolder().currentStream() != null }
        assertEquals(202L, container.playerHolder().currentStream()!!.id)
        assertEquals("2", again.groupFilter.value)
        container.playerHolder().stop()

        // A second account, a2, is made active, so the next view model starts for a different
        // account.
        runBlocking { container.accountRepository.addAccount("Other", server.baseUrl(), "demo", "demo", AccountKind.DIRECT, "a2") }
        container.configStore.update(ConfigOp.SetActiveAccount("a2"))
        val other = PlayerViewModel(container)
        await { other.restored && other.accountState.value?.id == "a2" }
        // Nothing is restored for a2, and the player stays IDLE.
        assertNull(other.readLastStream())
        assertEquals(PlaybackStatus.IDLE, container.playerHolder().scope.value.status)
    }

    @Test
    fun catchUpInsideTheArchiveStartsATimeshiftUrlAndOutsideIsRefused() {
        val vm = viewModel()
        val item = vm.channelsInGroup("all").first { it.channel.streamId == 103L }
        val now = System.currentTimeMillis()
        // Catch-up is refused for 102 one hour back and for 103 four days back, but allowed for
        // 103 one hour back.
        assertFalse(vm.canCatchUp(vm.channelsInGroup("all").first { it.channel.streamId == 102L }, now - 3_600_000))
        assertFalse(vm.canCatchUp(item, now - 4 * 86_400_000L))
        assertTrue(vm.canCatchUp(item, now - 3_600_000))

        val start = now - 3_600_000
        vm.startTimeshift(item, start, 0, "News at Six")
        val stream = container.playerHolder().currentStream()!!
        val zone = ZoneId.of(vm.accountState.value!!.timeZone)
        // The expected start text is formatted with UrlBuilder.formatter in the account's own time
        // zone, so the check holds for whatever zone the account reports.
        val startText = UrlBuilder.formatter.format(Instant.ofEpochMilli(start).atZone(zone))
        // The URL carries the base, the credentials, the formatted start and the stream id with
        // the .ts extension.
        assertEquals("${server.baseUrl()}/timeshift/demo/demo/1/$startText/103.ts", stream.tsUrl)
        // The stream's name gets the "Catch-up: " prefix before the title passed in.
        assertEquals("Catch-up: News at Six", stream.name)
        assertTrue(stream.catchUp)
    }
}
