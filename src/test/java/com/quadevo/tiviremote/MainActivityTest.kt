/*
 * Drives the main activity under Robolectric on a landscape TV screen. Each test sends key events
 * to the window's root view and reads back the visible texts in tree order. Most tests go through
 * withChannels, which starts a local provider server, adds and refreshes a demo account, makes it
 * active and waits for its first channel on home before running the body; the server is stopped
 * afterwards. Each step idles the main looper so posted work runs, and await polls against a
 * wall-clock deadline while background work finishes.
 */
package com.quadevo.tiviremote

import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.AccountKind
import unnamed.AppContainer
import unnamed.AppContainers
import unnamed.VideoPlayerView
import com.quadevo.tiviremote.data.config.ConfigOp
import com.quadevo.tiviremote.data.config.Reminder
import com.quadevo.tiviremote.data.config.UiConfig
import provider.ProviderServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainActivityTest {
    /**
     * The window is given focus before any test runs, as on a device. Key events and findFocus
     * then act on a focused window.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { it.windowFocusChanged(true) }
    private val activity = controller.get()

    /**
     * Depth-first, children in index order, so the list follows the view tree. Any view that isn't
     * VISIBLE hides its whole subtree. Assertions that use first() or compare whole lists depend
     * on this order.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Down and up share one timestamp, so this is a short press. Idling afterwards runs whatever
     * the keys posted before the caller asserts.
     */
    private fun press(code: Int) {
        val now = SystemClock.uptimeMillis()
        val root = activity.window.decorView.viewRootImpl
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoAccountHomeSaysSoAndLeadsToAddingOne() {
        // The start-up work posted by setup runs first. The exact list below then means that
        // nothing else is visible on the empty home screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("No account yet", "Add your TV service's account to watch its channels.", "Add account"), texts())
        assertTrue(activity.window.decorView.findFocus() is TextView)

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Accounts", texts().first())
        press(KeyEvent.KEYCODE_BACK)
        assertEquals("No account yet", texts().first())
        press(KeyEvent.KEYCODE_MENU)
        assertEquals("Settings", texts().first())
    }

    /**
     * Polls for up to 20 seconds of real time. Each pass idles the looper, then sleeps so the
     * server and refresh threads can move on. On timeout the error carries the visible texts.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${texts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Home with the provider stand-in's demo account active and its channels and guide loaded. */
    private fun withChannels(block: ProviderServer.(AppContainer) -> Unit) {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        val server = ProviderServer.start(0)
        try {
            val container = AppContainers.from(activity)
            // The account is added and its channels and guide are loaded before it is made active.
            // Activating it can then show channels at once.
            runBlocking {
                container.accountRepository.addAccount("Demo", server.baseUrl(), "demo", "demo", AccountKind.DIRECT, "a1")
                container.ingestEngine().refresh("a1", true)
            }
            container.configStore.update(ConfigOp.SetActiveAccount("a1"))
            await { "1  World News 24" in texts() }
            server.block(container)
        } finally {
            // The server stops even when the body or the wait throws.
            server.stop()
        }
    }

    /**
     * Advances the looper's clock by the given seconds, running the tasks that fall due. Timed UI
     * such as the banner can be checked without waiting in real time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun homeShowsTheActiveAccountsChannelsByGroupAndOkPlaysOne() = withChannels { container ->
        assertTrue(listOf("Favorites", "News", "Sports", "Movies", "Kids", "All channels").all { it in texts() })
        // Either a Now/Next line or the no-guide text is accepted, depending on whether the guide
        // has a programme on air.
        assertTrue(texts().any { it.startsWith("Now") || "Next" in it } || "No guide information" in texts())

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { container.playerHolder().currentStream() != null && "Playing" in texts() }
        assertEquals("1  World News 24", texts().first())
        // From channel 1, up zaps to channel 2, and its banner appears.
        press(KeyEvent.KEYCODE_DPAD_UP)
        await { "2  City News" in texts() }
        press(KeyEvent.KEYCODE_BACK)
        assertTrue("1  World News 24" in texts())
    }

    @Test
    fun theChannelBannerShowsWhenAChannelStartsOrIsZappedToAndGoesAfterTheSettingsSeconds() = withChannels { container ->
        container.configStore.update(ConfigOp.SetUi(UiConfig(infoBannerSeconds = 12)))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { "Playing" in texts() && texts().any { it.startsWith("Now ") } }
        assertEquals("1  World News 24", texts().first())
        idleFor(11)
        assertTrue("1  World News 24" in texts())
        idleFor(2)
        assertFalse("1  World News 24" in texts())
        // Once the banner is gone, either player state is accepted.
        assertTrue("Playing" in texts() || "Loading\u2026" in texts())

        press(KeyEvent.KEYCODE_DPAD_UP)
        await { "2  City News" in texts() }
        // 13 s passes the same 12-second setting, so the banner shown on zapping has also gone.
        idleFor(13)
        assertFalse("2  City News" in texts())
    }

    @Test
    fun theSearchKeyFindsChannelsAndCategoriesThatOkPlaysOrOpensOnHome() = withChannels { container ->
        fun search(text: String) {
            press(KeyEvent.KEYCODE_SEARCH)
            // The virtual keyboard map turns each character into its down and up key events, which
            // are sent straight to the root view.
            val typed = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())
            typed.forEach { activity.window.decorView.viewRootImpl.dispatchInputEvent(it) }
            await { "Sports" in texts() }
        }
        search("sport")
        // The whole screen in order: title, typed query, the matching category, then the matching
        // channels by number.
        assertEquals(listOf("Search", "sport", "Sports", "4  Sport One", "5  Sport Two", "7  Sport Extra"), texts())

        // From the query field, the first down lands on the Sports category and the second on "4
        // Sport One", which OK plays.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { container.playerHolder().currentStream()?.name == "Sport One" }

        search("sport")
        // A single down stops on the category row; OK opens it on home, which then lists Motor TV
        // and no longer lists channel 1.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { "6  Motor TV" in texts() }
        assertFalse("1  World News 24" in texts())
    }

    @Test
    fun holdingOkOnAChannelMakesItAFavouriteAndHoldingAgainTakesItOut() = withChannels { container ->
        fun favorites() = container.configStore.config.getAccount("a1").favorites
        // Channel 1's stream id is 101, so holding OK on it adds that id to the account's
        // favourites, and the row gains a star.
        hold(KeyEvent.KEYCODE_DPAD_CENTER)
        await { favorites() == listOf(101L) && "1  World News 24  \u2605" in texts() }
        hold(KeyEvent.KEYCODE_DPAD_CENTER)
        await { favorites().isEmpty() }
    }

    /**
     * Virtual time passes the long-press timeout by 100 ms between down and up. The up keeps the
     * original down time, so both events form one gesture.
     */
    private fun hold(code: Int) {
        val down = SystemClock.uptimeMillis()
        val root = activity.window.decorView.viewRootImpl
        root.dispatchInputEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        root.dispatchInputEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTextSizeSettingScalesTheTextOfEveryScreen() {
        val container = AppContainers.from(activity)
        // Finds the first TextView showing exactly this text, depth-first, and returns its size in
        // pixels, or null if none matches.
        fun size(text: String, view: View = activity.window.decorView): Float? {
            shadowOf(Looper.getMainLooper()).idle()
            return if (view is TextView && view.text.toString() == text) view.textSize
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { size(text, group.getChildAt(it)) } }
        }
        // Fixes the scale at 1.0 so the sizes measured next are the baseline.
        container.configStore.update(ConfigOp.SetUi(UiConfig(fontScale = 1.0)))
        val home = size("No account yet")!!
        press(KeyEvent.KEYCODE_MENU)
        val settings = size("Settings")!!
        container.configStore.update(ConfigOp.SetUi(UiConfig(fontScale = 1.5)))
        // The new scale applies to the screen already open, without reopening it. The 0.01
        // tolerance absorbs float rounding.
        assertEquals(settings * 1.5f, size("Settings")!!, 0.01f)
        press(KeyEvent.KEYCODE_BACK)
        assertEquals(home * 1.5f, size("No account yet")!!, 0.01f)
    }

    /** The guide's header: the group, then the focused programme's title and its times and channel. */
    private fun header() = texts().dropWhile { !it.startsWith("TV Guide") }.take(3)

    /**
     * The third header line, the programme's times and channel, ends with the focused channel's
     * name.
     */
    private fun focusedOn(channel: String) = header().getOrNull(2)?.endsWith(channel) == true

    @Test
    fun theGuideKeyOpensTheGridWhoseKeysMovePlayAndCatchUpInsideTheArchive() = withChannels { container ->
        press(KeyEvent.KEYCODE_GUIDE)
        await { texts().containsAll(listOf("1 World News 24", "2 City News", "Morning Headlines", "World Report")) }
        assertTrue(focusedOn("World News 24"))
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        await { focusedOn("City News") }
        press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        await { focusedOn("World News 24") }
        // Right moves to the next programme on the same channel, so the header's title changes
        // from the one on air.
        val onAir = header()[1]
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        await { header()[1] != onAir }

        // OK on the programme on air plays the channel.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        // Left has brought focus back to the programme on air.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // An empty header means the guide has closed for playback.
        await { container.playerHolder().currentStream()?.id == 101L && header().isEmpty() }

        // A past programme: catch-up inside the archive (7 days on World News 24), refused without one (City News).
        press(KeyEvent.KEYCODE_GUIDE)
        await { header().isNotEmpty() }
        // From the programme on air, left moves to the previous one. OK then requests a 30-minute
        // timeshift of stream 101.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { requests().any { it.startsWith("/timeshift/demo/demo/30/") && it.endsWith("/101.ts") } }
        // The catch-up plays to its end, and the player goes back to the live channel.
        await { "Programme finished. Back to live TV." in texts() && container.playerHolder().currentStream()?.catchUp == false }
        press(KeyEvent.KEYCODE_GUIDE)
        await { header().isNotEmpty() }
        // Down moves to City News before going left to its past programme.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { "This programme has already aired." in texts() }
    }

    /**
     * Reads the private mViews list of the window manager by reflection: the root views of the
     * open windows, in the order they were added, so the last is the topmost.
     */
    @Suppress("UNCHECKED_CAST")
    private fun windows() = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>

    /** The texts of the sheet on top. */
    private fun sheet() = texts(windows().last())

    /** Clicks the sheet's row that shows [text]. */
    private fun choose(text: String) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The match is usually a label inside a row. The loop climbs parents until one is
        // clickable; if none is, the cast fails when it reaches the view root.
        var row = find(windows().last()) ?: throw AssertionError("no row $text in ${sheet()}")
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first view of the given class, the root included.
     */
    private fun <T : View> find(type: Class<T>, view: View = activity.window.decorView): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(type, group.getChildAt(it)) } }

    @Test
    fun okInThePlayerPicksAudioSubtitlesAndPictureWhichStayWithTheChannel() = withChannels { container ->
        choose("Movies")
        await { "9  Action Movies" in texts() }
        choose("9  Action Movies")
        val player = container.playerHolder()
        await { player.currentStream()?.id == 302L && "Playing" in texts() }
        // OK during playback opens the sheet; a check mark shows each current choice.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf("Audio, subtitles and picture", "\u2713 Audio: eng", "Audio: fra", "\u2713 Subtitles off", "Subtitles: eng",
            "\u2713 Fit", "Fill", "Zoom"), sheet())
        choose("Audio: fra")
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        choose("\u2713 Subtitles off")
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        choose("Fill")

        // Zapping away to 303 and back to 302 checks that the audio, subtitle and picture choices
        // are kept per channel.
        press(KeyEvent.KEYCODE_DPAD_UP)
        await { player.currentStream()?.id == 303L && "Playing" in texts() }
        // The other channel keeps its own resize mode, 0, while channel 302 returns with 3, the
        // mode Fill was checked with.
        assertEquals(0, find(VideoPlayerView::class.java)!!.resizeMode)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        await { player.currentStream()?.id == 302L && "Playing" in texts() }
        val params = player.player!!.getTrackParams()
        // The only override left is the French audio chosen in the sheet.
        assertEquals(listOf("fra"), params.overrides.values.map { it.group.languages[0] })
        assertTrue(3 in params.disabledTrackTypes)
        assertEquals(3, find(VideoPlayerView::class.java)!!.resizeMode)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf("\u2713 Audio: fra", "\u2713 Subtitles off", "\u2713 Fill"), sheet().filter { it.startsWith("\u2713") })
    }

    @Test
    fun aChannelWithArchiveOffersItsProgrammeOnAirFromTheStart() = withChannels {
        // Now, rounded down to a 30-minute boundary (1,800,000 ms) and taken in Europe/London. For
        // example, 20:47 becomes 20:30, which is expected as the on-air programme's start.
        val start = Instant.ofEpochMilli(System.currentTimeMillis() / 1_800_000 * 1_800_000).atZone(ZoneId.of("Europe/London"))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // OK on channel 1, which has an archive, offers the sheet with this option.
        await { "Watch from the start" in sheet() }
        choose("Watch from the start")
        // The programme's 30 minutes from its start; the stand-in's stream ends at once, and the player goes back to live.
        await { "/timeshift/demo/demo/30/${DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").format(start)}/101.ts" in requests() }
        // After the choice, the sheet no longer shows the option.
        assertFalse("Watch from the start" in sheet())
    }

    @Test
    fun aReminderDueNowShowsItsNoticeAndIsRemoved() = withChannels { container ->
        container.configStore.update(ConfigOp.AddReminder(Reminder("a1", 202, System.currentTimeMillis(), "Live Football")))
        await { "Live Football starts now on Sport Two" in texts() }
        // Once shown, the reminder is removed from the config.
        assertEquals(emptyList<Reminder>(), container.configStore.config.reminders)
    }
}
