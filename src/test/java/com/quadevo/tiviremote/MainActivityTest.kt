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
import org.robolectric.Shadows.shadowOf
import unnamed.AccountKind
import unnamed.AppContainers

@RunWith(RobolectricTestRunner::class)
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
        assertTrue("No account yet" !in texts())
        press(KeyEvent.KEYCODE_BACK)
        assertEquals("No account yet", texts().first())
        press(KeyEvent.KEYCODE_MENU)
        assertTrue("No account yet" !in texts())
    }

    @Test
    fun withAnAccountHomeNoLongerAsksForOne() {
        runBlocking { AppContainers.from(activity).accountRepository.addAccount("Demo", "http://127.0.0.1:1", "u", "p", AccountKind.DIRECT, "a1") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("No account yet" !in texts())
    }
}
