/*
 * A composition runs in a Robolectric activity, and a back key press must reach the BackHandler
 * callback through the back-pressed owner found from the composer. Further checks cover
 * composition-local defaults, a lifecycle registry dispatching annotated observers and adapters,
 * quiet closing and a scrollbar fade listener. The tests drive real platform objects and idle the
 * main looper through shadowOf so that posted work runs before each assertion.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Composition locals and lifecycle: the back-pressed owner BackHandler finds, the locals' defaults, lifecycle observers, closeables, the scrollbar fade. */
@RunWith(RobolectricTestRunner::class)
class LocalsLifecycleTest {
    @Test
    fun backGoesToTheHandlerRegisteredWithTheOwnerFoundFromTheView() {
        // setup() moves the activity through its lifecycle to resumed, and the window is given
        // focus before any key event is dispatched to it.
        val controller = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { it.windowFocusChanged(true) }
        val activity = controller.get()
        var backs = 0
        // During composition the content lambda registers the handler, and in the same pass it
        // checks that the owner found from that composer is the host itself.
        ComposeHost.setContent(activity, { composer: Any?, _: Any? ->
            BackHandlerKt.BackHandler(true, { backs++ }, composer as mq1, 0, 0)
            assertTrue(BackPressedOwners.findBackPressedOwner(composer as UiComposer) is ComposeHost)
            Unit
        })
        // Idling the main looper lets composition and handler registration finish before the key
        // events arrive.
        shadowOf(Looper.getMainLooper()).idle()
        val now = SystemClock.uptimeMillis()
        val root = activity.window.decorView.viewRootImpl
        // One back press is a down event followed by an up event, and the test expects the handler
        // to run once for the pair.
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        root.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, backs)

        try {
            // LocalDensity has no default, so reading it outside a provider throws with the
            // local's name in the message.
            CompositionLocals.LocalDensity.defaultValue()
            fail()
        } catch (expected: IllegalStateException) {
            assertEquals("CompositionLocal LocalDensity not present", expected.message)
        }
        // Kind 11 gives null as its default value.
        assertNull(CompositionLocalDefaultProvider(11).invoke())
        assertEquals("[\"a\"]", kotlinx.serialization.json.Json.encodeToString(CompositionLocalDefaultProvider(16).invoke() as ei, listOf("a")))
    }

    /**
     * This observer records events through two annotated methods: one bound to ON_START only, and
     * one bound to every event that receives both the owner and the event.
     */
    class Observer : LifecycleObserver {
        val seen = ArrayList<String>()

        @OnLifecycleEvent(LifecycleEvent.ON_START)
        fun started() {
            seen += "start"
        }

        @OnLifecycleEvent(LifecycleEvent.ON_ANY)
        fun any(owner: LifecycleOwner, event: LifecycleEvent) {
            seen += event.name
        }
    }

    @Test
    fun observersHearTheirEventsAndClosingAndFadingReachTheirTargets() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        val observer = Observer()
        owner.registry.addObserver(observer)
        var active = false
        val binding = object : Binding {
            override fun setActive(isActive: Boolean) {
                active = isActive
            }

            override fun dispose() {}
        }
        // This adapter is built around the binding, and the test expects an ON_START to set that
        // binding active.
        owner.registry.addObserver(LifecycleAdapter(binding, null, owner.registry))
        var started = 0
        // Kind 1 wraps a start action, and the count stays at 1 after two ON_START events, so the
        // action runs only once.
        val once = LifecycleAdapter(owner.registry, StartAction { started++ }, 1)
        owner.registry.addObserver(once)
        // The same event is sent twice and the annotated observer hears both times, each time
        // calling its ON_START method before its ON_ANY method, which gives four entries.
        owner.registry.handleLifecycleEvent(LifecycleEvent.ON_START)
        owner.registry.handleLifecycleEvent(LifecycleEvent.ON_START)
        assertEquals(listOf("start", "ON_START", "start", "ON_START"), observer.seen)
        assertTrue(active)
        assertEquals(1, started)

        var closed = false
        // The lambda is taken as the closeable, so closing it sets the flag.
        ResourceRegistry.closeQuietly { closed = true }
        assertTrue(closed)

        val thumb = GradientDrawable()
        val track = GradientDrawable()
        val listener = AlphaAnimatorListener(FastScroller(thumb, track, View(Robolectric.buildActivity(android.app.Activity::class.java).get())))
        // Both ends of the animator are 0.5, so setting the fraction to 1 gives an animated value
        // of 0.5 and calls the update listeners without starting the animation. The listener then
        // sets 0.5 × 255 = 127.5, which ends up as alpha 127 on both the thumb and the track.
        val animator = ValueAnimator.ofFloat(0.5f, 0.5f)
        animator.addUpdateListener(listener)
        animator.setCurrentFraction(1f)
        assertEquals(127, thumb.alpha)
        assertEquals(127, track.alpha)
    }
}
