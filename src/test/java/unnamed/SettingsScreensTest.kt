/*
 * Each test builds a PlayerViewModel on a shared container and navigates it to a Settings section.
 * It then composes that section into a Robolectric activity through ComposeHost. Keys go to the
 * newest window's view root, and the screen is read back as text lines with the focused row
 * marked. choose moves down with DPAD_DOWN until the wanted row has focus and then clicks it, so
 * every step depends on focus order. Assertions check both what is drawn and what reached the view
 * model's config, the config store or the account repository. The main looper is idled after every
 * key, so state and composition settle before the next read.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DEL
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.quadevo.tiviremote.data.config.ConfigOp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderServer

/** The settings screens, shown in an activity and driven by the remote's keys as on the TV. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val container = AppContainers.from(RuntimeEnvironment.getApplication())
    private val server = ProviderServer.start(0)
    /**
     * Set by open, so reading it before open throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: PlayerViewModel

    @After
    fun stop() = server.stop()

    /** Settings at [section] over Home, composed as the app's root does. */
    private fun open(section: String?) {
        // The view model is created and navigated before the content is set, so the first
        // composition already sees Settings on top.
        vm = PlayerViewModel(container)
        vm.navigate(Settings(section))
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The lambda draws the section only while Settings is on top of the stack, so after BACK
        // returns to Home nothing is drawn.
        ComposeHost.setContent(controller.get(), { composer: Any?, _: Any? ->
            val top = vm.screenStack.last()
            if (top is Settings) SettingsScreensKt.SettingsSection(vm, top.section, composer as mq1, 0)
            Unit
        })
        // The window is given focus before any key is sent, so rows can take focus and receive the
        // D-pad keys.
        controller.windowFocusChanged(true)
        idle()
    }

    /** An account refreshed from the provider stand-in and active. */
    private fun account(id: String = "a1") {
        // Both suspending calls finish before the account is made active.
        runBlocking {
            container.accountRepository.addAccount("Demo", server.baseUrl(), "demo", "demo", AccountKind.DIRECT, id)
            container.ingestEngine().refresh(id, true)
        }
        container.configStore.update(ConfigOp.SetActiveAccount(id))
    }

    /**
     * Runs five rounds of looper idling with a 2 ms sleep in each, so work posted from other
     * threads can arrive between rounds.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    /**
     * Checks done before idling, so a condition that already holds returns at once. On timeout,
     * the message includes the current screen text.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out on:\n" + screen() }
            idle()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // Reads WindowManagerGlobal's private mViews list by reflection. It holds one root view
        // per window, dialogs included, in the order they were added.
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return views.get(WindowManagerGlobal.getInstance()) as List<View>
    }

    private fun send(event: KeyEvent) {
        // Keys go to the most recently added window, so an open dialog receives them rather than
        // the activity beneath it.
        windows().last().viewRootImpl.dispatchInputEvent(event)
        shadowOf(getMainLooper()).idle()
    }

    private fun press(vararg codes: Int) {
        for (code in codes) {
            val now = SystemClock.uptimeMillis()
            // DOWN and UP share one timestamp and are each dispatched before the looper is idled.
            send(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
            send(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
            idle()
        }
    }

    private fun type(text: String) {
        // The virtual keyboard map turns each character into its key events, which are sent one by
        // one to the newest window.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach(::send)
        idle()
    }

    /** The digits as the remote's number keys. */
    private fun pin(digits: String) = press(*digits.map { KeyEvent.KEYCODE_0 + (it - '0') }.toIntArray())

    /** The texts shown, in every window, one a line; the focused row's texts start with "> ". */
    private fun screen(): String = buildString {
        fun walk(view: View, focused: Boolean) {
            if (view.visibility != View.VISIBLE) return
            // A view counts as focused if an ancestor does, or if it has focus itself and is a
            // leaf or a group with at most one focusable below it. That way a focused row prefixes
            // all its texts, but a focused container holding several rows does not.
            val inFocus = focused || view.isFocused && (view !is ViewGroup || view.getFocusables(View.FOCUS_DOWN).size <= 1)
            if (view is TextView) append(if (inFocus) "> " else "").append(view.text).append('\n')
            // Children are walked in order, so texts appear top to bottom, and invisible subtrees
            // are skipped whole.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), inFocus)
        }
        // Every window is walked, so dialog texts follow the activity's texts.
        windows().forEach { walk(it, false) }
    }

    /**
     * Matches a whole line, with or without the focus prefix.
     */
    private fun shows(text: String) = screen().lines().any { it.removePrefix("> ") == text }

    /**
     * True only if the exact text sits on a focused row.
     */
    private fun focusedOn(text: String) = "> $text" in screen().lines()

    /** Moves down to the row showing [text] and clicks it. */
    private fun choose(text: String) {
        // Focus is checked before each move, so an already focused row is clicked without moving.
        // After 20 downward moves without a match, the test fails with the screen text.
        repeat(20) {
            if (focusedOn(text)) {
                press(KEYCODE_DPAD_CENTER)
                return
            }
            press(KEYCODE_DPAD_DOWN)
        }
        throw AssertionError("no row $text in:\n" + screen())
    }

    /** Edits a field of the account editor through its text dialog. */
    private fun field(row: String, text: String, clear: Int = 0) {
        choose(row)
        // clear DEL presses remove existing characters first. For example, 4 clears "Demo" before
        // "Living room" is typed.
        repeat(clear) { press(KEYCODE_DEL) }
        type(text)
        // CENTER confirms the text dialog.
        press(KEYCODE_DPAD_CENTER)
    }

    @Test
    fun accountsAreAddedEditedAndRemovedThroughTheEditorsDialogs() {
        open("accounts")
        // The accounts section opens with Add account focused.
        assertTrue(focusedOn("Add account"))
        choose("Add account")
        assertTrue(shows("Add account"))
        field("Name", "Demo")
        field("Server address", server.baseUrl())
        field("Username", "demo")
        field("Password", "demo")
        // The password row shows one mask character per typed letter, not the text itself.
        assertTrue(shows("\u2022\u2022\u2022\u2022"))
        choose("Save")
        await { shows("Accounts") && shows("Demo") }
        val added = container.accountRepository.accounts.value.single()
        assertEquals(listOf("Demo", server.baseUrl(), "demo"), listOf(added.name, added.hosts, added.username))
        // The stored password is decrypted with the repository's cipher to check it.
        assertEquals("demo", container.accountRepository.cipher.decrypt(added.password))

        choose("Demo")
        assertTrue(shows("Watch this account") && shows("Refresh channels"))
        choose("Edit")
        assertTrue(shows("Edit account") && shows("Unchanged"))
        field("Name", "Living room", clear = 4)
        choose("Save")
        await { shows("Accounts") && shows("Living room") }
        val edited = container.accountRepository.accounts.value.single()
        assertEquals("Living room", edited.name)
        // The password survives an edit that changed only the name.
        assertEquals("demo", container.accountRepository.cipher.decrypt(edited.password))

        choose("Living room")
        choose("Remove")
        assertTrue(shows("Remove Living room?") && shows("Its channels and guide are deleted from this TV."))
        // Keep it closes the confirmation, and the account remains.
        choose("Keep it")
        assertEquals(1, container.accountRepository.accounts.value.size)
        choose("Living room")
        choose("Remove")
        // The second Remove is the confirmation's button.
        choose("Remove")
        // Once the list is empty, focus returns to Add account.
        await { container.accountRepository.accounts.value.isEmpty() && focusedOn("Add account") }
    }

    @Test
    fun refreshChannelsLoadsTheAccountAndWatchMakesItActive() {
        runBlocking { container.accountRepository.addAccount("Demo", server.baseUrl(), "demo", "demo", AccountKind.DIRECT, "a1") }
        open("accounts")
        await { shows("Demo") }
        choose("Demo")
        choose("Refresh channels")
        // The account's menu closes once Refresh channels is chosen.
        assertFalse(shows("Watch this account"))
        // The refresh reports its result through channelListEvent, starting with the account name
        // and a count of 12.
        await { vm.channelListEvent.value?.value?.startsWith("Demo: 12 channels") == true }
        assertEquals(12, runBlocking { container.database.channelDao().forAccount("a1") }.size)
        // Refreshing alone leaves no account active.
        assertNull(vm.accountId())

        choose("Demo")
        choose("Watch this account")
        // Watch makes the account active at once, before the screen shows Watching.
        assertEquals("a1", vm.accountId())
        await { shows("Watching") }
        choose("Demo")
        choose("Remove")
        choose("Remove")
        // Removing the active account clears accountId.
        await { vm.accountId() == null }
    }

    @Test
    fun appearanceChoicesAreSavedAndShown() {
        open("appearance")
        assertTrue(focusedOn("Text size") && shows("Large"))
        choose("Text size")
        choose("Extra large")
        // Extra large maps to a font scale of 1.5.
        assertEquals(1.5, vm.config.value.ui.fontScale, 0.0)
        assertTrue(shows("Extra large") && !shows("Normal"))
        choose("Channel info shows for")
        choose("8 seconds")
        assertEquals(8, vm.config.value.ui.infoBannerSeconds)
        assertTrue(shows("8 seconds"))
        // The choice also reaches the config store, not only the view model's config.
        assertEquals(1.5, container.configStore.config.ui.fontScale, 0.0)
    }

    @Test
    fun playbackChoicesAreSavedAndShown() {
        open("playback")
        choose("Stream format")
        assertTrue(shows("MPEG-TS (recommended)"))
        choose("HLS")
        // HLS is stored as the format "m3u8".
        assertEquals("m3u8", vm.config.value.player.preferredFormat)
        choose("Buffer")
        choose("10 seconds")
        // 10 seconds is stored as 10 000 ms.
        assertEquals(10_000, vm.config.value.player.bufferMs)
        assertTrue(shows("HLS") && shows("10 seconds"))
    }

    @Test
    fun guideWindowChoicesAreSavedAndShown() {
        open("guide")
        choose("Keep past programmes")
        choose("48 hours")
        choose("Load programmes ahead")
        choose("168 hours")
        choose("Update the guide every")
        choose("6 hours")
        val epg = vm.config.value.epg
        // Each choice is stored in hours: 48 past, 168 ahead, and a refresh every 6 hours.
        assertEquals(listOf(48, 168, 6), listOf(epg.pastHours, epg.futureHours, epg.refreshHours))
        assertTrue(shows("48 hours") && shows("168 hours") && shows("6 hours"))
    }

    @Test
    fun groupsAreMovedHiddenShownAndRenamed() {
        account()
        open("groups")
        await { shows("News") }
        choose("Movies")
        choose("Move up")
        assertEquals(listOf("3", "4", "1", "2"), vm.config.value.getAccount("a1").groupOrder)
        choose("News")
        choose("Hide group")
        // Hiding stores the group's id, "1" for News, and the row then shows Hidden.
        assertEquals(listOf("1"), vm.config.value.getAccount("a1").hiddenGroups)
        assertTrue(shows("Hidden"))
        choose("News")
        choose("Show group")
        assertEquals(emptyList<String>(), vm.config.value.getAccount("a1").hiddenGroups)
        // A group already in the custom order keeps its place.
        assertEquals(listOf("3", "4", "1", "2"), vm.config.value.getAccount("a1").groupOrder)
        // Showing a group reports "Group shown" through channelListEvent.
        assertEquals("Group shown", vm.channelListEvent.value?.value)
        choose("Sports")
        choose("Rename")
        // Six DEL presses clear "Sports" before the new name is typed.
        repeat(6) { press(KEYCODE_DEL) }
        type("Football")
        press(KEYCODE_DPAD_CENTER)
        // Renames are stored as a map from group id to new name.
        assertEquals(mapOf("2" to "Football"), vm.config.value.getAccount("a1").groupRenames)
        assertTrue(shows("Football") && shows("Originally Sports"))
        choose("Football")
        choose("Use original name")
        // Use original name removes the group's rename entry.
        assertTrue(vm.config.value.getAccount("a1").groupRenames.isEmpty())
    }

    @Test
    fun aPinSetOnTheLockScreenGuardsSettingsAndWrongTriesLockThePadOut() {
        open("lock")
        assertTrue(focusedOn("Set a PIN"))
        choose("Set a PIN")
        assertTrue(shows("Choose a 4-digit PIN"))
        pin("1234")
        assertTrue(shows("Enter the PIN again"))
        // The PIN is entered twice, and after the repeat the screen moves to Change PIN with a
        // hash stored.
        pin("1234")
        assertTrue(focusedOn("Change PIN"))
        assertNotNull(container.configStore.config.locks.settingsPinHash)
        // BACK leaves settings for Home.
        press(KEYCODE_BACK)
        assertEquals(Home, vm.screenStack.last())

        vm.navigate(Settings())
        idle()
        // On return, the PIN pad stands in front of the section list.
        assertTrue(shows("Enter PIN") && !shows("Accounts"))
        pin("0000")
        // The first wrong try leaves 4 tries.
        assertTrue(shows("Wrong PIN. 4 tries left."))
        repeat(4) { pin("9999") }
        // Four more wrong tries lock the pad. The pattern accepts a countdown starting with 4 or 5
        // minutes, since time passes while the test runs.
        assertTrue(screen(), screen().contains(Regex("Too many wrong tries. Try again in [45]:\\d\\d")))
        pin("1234")
        // During the lockout, even the correct PIN does not open settings.
        assertTrue(shows("Enter PIN") && !shows("Accounts"))

        // Setting lockedUntil to now ends the lockout without waiting.
        vm.lockedUntil = System.currentTimeMillis()
        pin("1234")
        assertTrue(focusedOn("Accounts"))
        choose("Appearance")
        // Choosing a section focuses its first row, and BACK returns to the list with Accounts
        // focused.
        assertTrue(focusedOn("Text size"))
        press(KEYCODE_BACK)
        assertTrue(focusedOn("Accounts"))
        press(KEYCODE_BACK)
        assertEquals(Home, vm.screenStack.last())
        vm.navigate(Settings())
        idle()
        // After leaving settings, the PIN is asked for again.
        assertTrue(shows("Enter PIN"))
    }

    @Test
    fun remoteManagementNamesThisTv() {
        open("remote")
        assertTrue(focusedOn("Name"))
        // The empty name row shows the example text and the not-connected state.
        assertTrue(shows("e.g. Dad's TV"))
        assertTrue(shows("Not connected"))
        press(KEYCODE_DPAD_CENTER)
        // The name is typed with a trailing space, but it is shown and stored as "Den TV".
        type("Den TV ")
        press(KEYCODE_DPAD_CENTER)
        assertTrue(shows("Den TV"))
        // A new view model on the same container reads the stored name.
        assertEquals("Den TV", PlayerViewModel(container).deviceName.value)
    }

    @Test
    fun remoteManagementShowsThePairingAndDisconnects() {
        open("remote")
        choose("Pair this TV")
        assertEquals(Pairing, vm.screenStack.last())
        // The pairing state is set directly, and popping the Pairing screen redraws the remote
        // section with it.
        container.pairing().state.value = PairingState.Paired("dev-1")
        vm.popScreen()
        idle()
        assertTrue(shows("Connected"))
        assertTrue(shows("dev-1"))
        choose("Disconnect this TV")
        choose("Disconnect")
        // Confirming Disconnect sets the pairing state to Unpaired.
        assertEquals(PairingState.Unpaired, container.pairing().stateFlow.value)
        assertTrue(shows("Not connected"))
    }

    @Test
    fun aboutShowsThisTvsDetails() {
        open("about")
        assertTrue(shows("About this TV"))
        assertTrue(shows("${Build.MANUFACTURER} ${Build.MODEL}"))
        assertTrue(shows("${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"))
        // One row gives the display size and density in the form "WxH, N dpi".
        assertTrue(screen().lines().any { it.removePrefix("> ").matches(Regex("\\d+x\\d+, \\d+ dpi")) })
    }
}
