package com.quadevo.tiviremote

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.AccountKind
import unnamed.AppContainers
import com.quadevo.tiviremote.data.config.ConfigOp
import provider.ProviderServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { it.windowFocusChanged(true) }
    private val activity = controller.get()

    private fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun press(code: Int) {
        val now = SystemClock.uptimeMillis()
        val root = activity.window.decorView.viewRootImpl
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoAccountHomeSaysSoAndLeadsToAddingOne() {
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

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${texts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun homeShowsTheActiveAccountsChannelsByGroupAndOkPlaysOne() {
        val server = ProviderServer.start(0)
        try {
            val container = AppContainers.from(activity)
            runBlocking {
                container.accountRepository.addAccount("Demo", server.baseUrl(), "demo", "demo", AccountKind.DIRECT, "a1")
                container.ingestEngine().refresh("a1", true)
            }
            container.configStore.update(ConfigOp.SetActiveAccount("a1"))
            await { "1  World News 24" in texts() }
            assertTrue(listOf("Favorites", "News", "Sports", "Movies", "Kids", "All channels").all { it in texts() })
            assertTrue(texts().any { it.startsWith("Now") || "Next" in it } || "No guide information" in texts())

            press(KeyEvent.KEYCODE_DPAD_CENTER)
            await { container.playerHolder().currentStream() != null && "Playing" in texts() }
            assertEquals(listOf("1  World News 24", "Playing"), texts())
            press(KeyEvent.KEYCODE_DPAD_UP)
            await { "2  City News" in texts() }
            press(KeyEvent.KEYCODE_BACK)
            assertTrue("1  World News 24" in texts())
        } finally {
            server.stop()
        }
    }
}
