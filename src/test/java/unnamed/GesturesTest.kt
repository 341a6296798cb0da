package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** Gestures and scrolling: a tap through the press scope, a cancelled press, scroll capture's scroll-by, anchor snapping, a remainder animated to zero frame by frame. */
class GesturesTest {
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
        assertEquals(true to Offset(3f, 4f), tap(PointerInputChange(Offset(1f, 2f), true), PointerInputChange(Offset(3f, 4f), false)))
        assertEquals(false to null, tap(PointerInputChange(Offset(1f, 2f), true), PointerInputChange(Offset(1f, 2f), true, cancelled = true)))

        val density = BufferedDensity(PixelDensity(2f, 1f))
        assertEquals(20f, density.toPx(10f))
    }

    @Test
    fun scrollCaptureScrollsByTheOffsetAndAnchorsSnap() {
        val handle = NodeHandle()
        var asked: Long? = null
        val scrollBy: suspend (PackedOffset) -> PackedOffset = { offset ->
            asked = offset.packed
            PackedOffset((-1.5f).toRawBits().toLong() and 0xffffffffL)
        }
        handle.node.config.entries[NodeActionKeys.offsetAction] = scrollBy
        val emitter = FloatEmitter(handle)
        assertEquals(-1.5f, runBlocking { emitter.invoke(-1f) })
        assertEquals(0xBF800000L, asked)
        handle.node.config.entries.clear()
        try {
            runBlocking { emitter.invoke(1f) }
            fail()
        } catch (expected: IllegalStateException) {
            assertEquals("Required value was null.", expected.message)
        }

        val anchors = arrayOf(gy1(0f), gy1(10f), gy1(30f))
        assertEquals(20f, ScaleFunction(anchors, 0).D(ux3(2f), 25f))
        assertEquals(60f, ScaleFunction(anchors, 1).D(ux3(2f), 25f))
    }

    @Test
    fun aPlacedResponderShowsTheChildBoundsInItsCoordinates() {
        val shown = ArrayList<pe4>()
        val responder = CachedResolver()
        val child = object : ha3() {}.also { it.A = true }
        val childCoordinates = object : xh3 {
            override fun P0() = child
            override fun I(other: xh3, clipBounds: Boolean) = pe4(0f, 0f, 0f, 0f)
            override fun bringIntoView(rect: pe4) {}
        }
        responder.layoutCoordinates = object : xh3 {
            override fun P0() = responder
            override fun I(other: xh3, clipBounds: Boolean) = pe4(5f, 100f, 50f, 140f)
            override fun bringIntoView(rect: pe4) {
                shown += rect
            }
        }
        val done = object : sk0 {
            override val context = kotlin.coroutines.EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        responder.A = true
        responder.V(childCoordinates, { pe4(0f, 0f, 10f, 10f) }, done)
        assertEquals(emptyList<pe4>(), shown)
        responder.o(childCoordinates)
        responder.V(childCoordinates, { pe4(0f, 0f, 10f, 10f) }, done)
        assertEquals(listOf(pe4(5f, 100f, 15f, 110f)), shown)
    }

    @Test
    fun aRemainderAnimatesToZeroFrameByFrameAndSnapsTheRest() = runBlocking {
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
        animation.value = qe(64f)
        animation.velocity = 1f
        val deltas = ArrayList<Float>()
        withContext(clock) { animation.animateToZero({ deltas += it }, {}) }
        assertEquals(64f, deltas.sum())
        assertEquals(listOf(0f, 32f, 16f, 8f, 4f, 2f, 1f, 0.5f), deltas.take(8))
        assertEquals(Long.MIN_VALUE, animation.lastFrameTimeNanos)
        assertEquals(0f, animation.value.a)
        assertEquals(false, animation.isAnimating)
    }
}
