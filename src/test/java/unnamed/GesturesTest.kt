/*
 * Drives gesture and scrolling code without a real UI. Pointer changes are fed into channels, and
 * a frame clock advances 16 ms per frame. The tests cover taps, a cancelled press, dp-to-px
 * conversion, and a text drag seen as both a press and a drag. They also cover scroll capture's
 * float scrolling, anchor scaling, and a responder bringing a child's bounds into view. The
 * animation to zero and the fling tests trace the exact delta each frame delivers.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** Gestures and scrolling: a tap through the press scope, a cancelled press, scroll capture's scroll-by, anchor snapping, a remainder animated to zero frame by frame. */
class GesturesTest {
    /**
     * All changes are queued before the gesture starts, so trySend needs room for them in the
     * channel; the gesture then reads them in order inside its own coroutine scope.
     */
    private fun tap(vararg changes: PointerInputChange): Pair<Boolean?, Offset?> = runBlocking {
        val pointer = AwaitPointerEventScope()
        changes.forEach { pointer.changes.trySend(it) }
        var released: Boolean? = null
        var tapped: Offset? = null
        coroutineScope {
            pointer.awaitTapGesture(this, { released = tryAwaitRelease() }, { tapped = it }, PressScope(BufferedDensity(PixelDensity(2f, 1f))))
        }
        released to tapped
    }

    @Test
    fun aTapReleasesThePressAndACancelledOneDoesNotTap() {
        // A press at (1, 2) released at (3, 4) reports the release and taps at the release
        // position.
        assertEquals(true to Offset(3f, 4f), tap(PointerInputChange(Offset(1f, 2f), true), PointerInputChange(Offset(3f, 4f), false)))
        // A cancelled second change reports no release and no tap.
        assertEquals(false to null, tap(PointerInputChange(Offset(1f, 2f), true), PointerInputChange(Offset(1f, 2f), true, cancelled = true)))

        val density = BufferedDensity(PixelDensity(2f, 1f))
        // At density 2, 10 dp is 20 px.
        assertEquals(20f, density.toPx(10f))
    }

    @Test
    fun scrollCaptureScrollsByTheOffsetAndAnchorsSnap() {
        val handle = NodeHandle()
        var asked: Long? = null
        // The scroller records the packed offset it receives and answers with −1.5f's float bits
        // in the low 32 bits.
        val scrollBy: suspend (PackedOffset) -> PackedOffset = { offset ->
            asked = offset.packed
            PackedOffset((-1.5f).toRawBits().toLong() and 0xffffffffL)
        }
        handle.node.config.entries[NodeActionKeys.offsetAction] = scrollBy
        val emitter = FloatEmitter(handle)
        // −1f goes out as its float bits 0xBF800000 in the low half, and −1.5f is read back from
        // the answer.
        assertEquals(-1.5f, runBlocking { emitter.invoke(-1f) })
        assertEquals(0xBF800000L, asked)
        // Without the offset action the lookup is null, and Kotlin's not-null check throws
        // IllegalStateException with its standard message.
        handle.node.config.entries.clear()
        try {
            runBlocking { emitter.invoke(1f) }
            fail()
        } catch (expected: IllegalStateException) {
            assertEquals("Required value was null.", expected.message)
        }

        val anchors = arrayOf(gy1(0f), gy1(10f), gy1(30f))
        assertEquals(20f, ScaleFunction(anchors, 0).invoke(ux3(2f), 25f))
        assertEquals(60f, ScaleFunction(anchors, 1).invoke(ux3(2f), 25f))
    }

    @Test
    fun aPlacedResponderShowsTheChildBoundsInItsCoordinates() {
        val shown = ArrayList<GeometryRect>()
        val responder = CachedResolver()
        val child = object : Modifier.Node() {}.also { it.isAttached = true }
        val childCoordinates = object : LayoutCoordinates {
            override fun P0() = child
            override fun localBoundingBoxOf(other: LayoutCoordinates, clipBounds: Boolean) = GeometryRect(0f, 0f, 0f, 0f)
            override fun bringIntoView(rect: GeometryRect) {}
        }
        responder.layoutCoordinates = object : LayoutCoordinates {
            override fun P0() = responder
            override fun localBoundingBoxOf(other: LayoutCoordinates, clipBounds: Boolean) = GeometryRect(5f, 100f, 50f, 140f)
            override fun bringIntoView(rect: GeometryRect) {
                shown += rect
            }
        }
        val done = object : sk0 {
            override val context = kotlinx.coroutines.Dispatchers.Unconfined
            override fun resumeWith(result: Result<Any?>) {}
        }
        responder.isAttached = true
        // Before onPlaced the responder shows nothing.
        responder.bringChildIntoView(childCoordinates, { GeometryRect(0f, 0f, 10f, 10f) }, done)
        assertEquals(emptyList<GeometryRect>(), shown)
        responder.onPlaced(childCoordinates)
        responder.bringChildIntoView(childCoordinates, { GeometryRect(0f, 0f, 10f, 10f) }, done)
        // The child's rect (0, 0, 10, 10) is shifted by the responder's box origin (5, 100) to (5,
        // 100, 15, 110).
        assertEquals(listOf(GeometryRect(5f, 100f, 15f, 110f)), shown)
    }

    @Test
    fun aRemainderAnimatesToZeroFrameByFrameAndSnapsTheRest() = runBlocking {
        // At any time after zero the spec gives half the initial value and velocity, so each frame
        // moves half of what remains.
        val halving = e45 {
            object : VectorizedFloatSpec {
                override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) = if (playTimeNanos == 0L) initialValue else initialValue / 2
                override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) = if (playTimeNanos == 0L) initialVelocity else initialVelocity / 2
            }
        }
        val clock = object : MonotonicFrameClock {
            var frames = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(++frames * 16_000_000L)
        }
        val animation = ZeroAnimation(halving)
        animation.value = AnimationVector1D(64f)
        animation.velocity = 1f
        val deltas = ArrayList<Float>()
        // The first frame delivers 0; after that, 64 → 32 → 16 gives deltas 32, 16, 8 and so on.
        withContext(clock) { animation.animateToZero({ deltas += it }, {}) }
        // The deltas add up to exactly 64, so whatever is left when the frames stop is still
        // delivered.
        assertEquals(64f, deltas.sum())
        assertEquals(listOf(0f, 32f, 16f, 8f, 4f, 2f, 1f, 0.5f), deltas.take(8))
        // Once finished, the frame time is reset to Long.MIN_VALUE, the value is 0 and the
        // animation is no longer running.
        assertEquals(Long.MIN_VALUE, animation.lastFrameTimeNanos)
        assertEquals(0f, animation.value.value)
        assertEquals(false, animation.isAnimating)
    }

    @Test
    fun aFlingDecaysThroughTheScrollUntilItEndsOrMeetsAnEdge() = runBlocking {
        // The velocity halves every 16 ms frame and the fling ends after three.
        val halving = gt0(object : FloatDecaySpec {
            override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float) =
                initialValue + initialVelocity * 0.016f * (1 - Math.pow(0.5, playTimeNanos / 16e6).toFloat())
            override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float) =
                initialVelocity * Math.pow(0.5, playTimeNanos / 16e6).toFloat()
            override fun getDurationNanos(initialValue: Float, initialVelocity: Float) = 48_000_000L
        })
        val clock = object : MonotonicFrameClock {
            var frames = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(++frames * 16_000_000L)
        }
        suspend fun fling(velocity: Float, scroll: rr4) = withContext(clock) {
            suspendCoroutineUninterceptedOrReturn<Any?> { ScrollFlingEffect(velocity, halving, scroll, null).invoke(this, it) }
        }
        val deltas = ArrayList<Float>()
        // From velocity 1000 the position after k frames is 16(1 − 0.5^k): 8, 12, 14, giving
        // deltas 8, 4, 2 after the first frame's 0. The velocity left at 48 ms, 1000 × 0.5³ = 125,
        // is returned.
        assertEquals(125f, fling(1000f) { deltas += it; it })
        assertEquals(listOf(0f, 8f, 4f, 2f), deltas)
        var room = 10f
        // With only 10 px of room the scroll takes 0, 8, then 2 of the 4 offered; the shortfall
        // ends the fling at 32 ms and returns 1000 × 0.5² = 250.
        assertEquals(250f, fling(1000f) { val used = minOf(it, room); room -= used; used })
        // A velocity of 0.5 comes back untouched with no scroll call, since a call would reach
        // fail().
        assertEquals(0.5f, fling(0.5f) { fail(); it })
    }

    @Test
    fun aTextDragIsSeenAsAPressAndAsADrag() = runBlocking {
        val seen = ArrayList<String>()
        val observer = object : tf5 {
            override fun onDown(position: Offset) { seen += "down $position" }
            override fun onUp() { seen += "up" }
            override fun onStart(position: Offset) { seen += "start $position" }
            override fun onDrag(delta: Offset) { seen += "drag $delta" }
            override fun onConfirm() { seen += "stop" }
            override fun onCancel() { seen += "cancel" }
        }
        val pointer = o24()
        coroutineScope {
            suspendCoroutineUninterceptedOrReturn<Any?> { CoroutineTask(pointer, observer, null, 2).invoke(this, it) }
            listOf(Offset(1f, 1f) to true, Offset(4f, 5f) to true, Offset(4f, 5f) to false).forEach { pointer.send(PointerInputChange(it.first, it.second)) }
            // Yields until the five events down, up, start, drag and stop have arrived, then
            // cancels the drag task, which would otherwise keep waiting for input.
            while (seen.size < 5) yield()
            coroutineContext.cancelChildren()
        }
        assertEquals(listOf("down Offset(x=1.0, y=1.0)", "up"), seen.filter { it == "up" || it.startsWith("down") })
        // The drag starts where the press began and moves by (4, 5) − (1, 1) = (3, 4).
        assertEquals(listOf("start Offset(x=1.0, y=1.0)", "drag Offset(x=3.0, y=4.0)", "stop"), seen.filter { it != "up" && !it.startsWith("down") })
    }
}
