package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** Gestures and scrolling: a tap through the press scope, a cancelled press, scroll capture's scroll-by, anchor snapping. */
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
}
