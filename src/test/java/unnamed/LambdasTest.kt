/*
 * Several classes each pick their body from an integer kind passed in with their captured
 * arguments, and these checks cover what each kind does: callback dispatch, an owner action, a
 * stored long, a lexer message, skipping pushed stream data, channel events sent to a session and
 * a border drawn onto a bitmap. Each block builds its own targets, invokes one or more kinds and
 * asserts on the side effects it recorded. No state is shared between the blocks.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The merged lambdas: each kind does its own body. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LambdasTest {
    @Test
    fun eachKindRunsItsOwnBody() {
        val calls = ArrayList<String>()
        val target = object : CancelableCallback {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        }
        // Kind 0 calls onConfirm and kind 1 calls onCancel on the same target, so the recorded
        // order shows which body each kind ran.
        CallbackInvoker(target, 0).invoke()
        CallbackInvoker(target, 1).invoke()
        OwnerUnitAction({ calls += "owner" }, 1).invoke()
        assertEquals(listOf("confirm", "cancel", "owner"), calls)
        assertEquals(42L, LongHolder(42L).value)

        // Kind 1: the lexer's message shows length + 1 characters from index.
        assertEquals("Expected ':' but got abcd", DeferredAction(by3("':'"), "xxabcdef", 2, 3).invoke())
        // Kind 0: pushed data is skipped, the stream cancelled and forgotten.
        val connection = gz1().apply { L += 7 }
        val buffer = fw().apply { buffer.writeUtf8("pushed!") }
        DeferredAction(connection, 7, buffer, 6, false).invoke()
        // Six of the seven pushed bytes are consumed, which leaves only the trailing "!" in the
        // buffer.
        assertEquals("!", buffer.buffer.readUtf8())
        assertEquals(listOf(7 to lb1.CANCEL), connection.J.resets)
        assertTrue(connection.L.isEmpty())

        // An unlimited channel lets each send finish without a receiver, so all three events are
        // queued before any is read.
        val session = PlaybackSession().apply { callback = Channel(Channel.UNLIMITED) }
        val channel = ChannelInfo(5)
        runBlocking {
            ChannelEventTask(session, channel, 0).invoke(this)
            ChannelEventTask(session, channel, 2).invoke(this)
            ChannelEventTask(session, channel, 3).invoke(this)
        }
        // tryReceive returns the queued events in send order: kind 0 sent a ChannelStart, kind 2
        // the channel itself and kind 3 a ChannelUpdate.
        val sent = session.callback!!
        assertEquals(ChannelStart(channel), sent.tryReceive().getOrNull())
        assertEquals(channel, sent.tryReceive().getOrNull())
        assertEquals(ChannelUpdate(channel), sent.tryReceive().getOrNull())

        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        // A pixel on the left edge takes the drawn colour, while the centre of the 20 by 10 bitmap
        // stays fully transparent, so the call strokes the outline rather than filling it.
        DrawLambda(DrawContent(-0x10000, 2f), LayoutDensity(1f), { LayoutDirection.Ltr }, 20, 10, BorderStyle(ShapeSpec())).invoke(DrawCache(Canvas(bitmap)))
        assertEquals(-0x10000, bitmap.getPixel(0, 5))
        assertEquals(0, bitmap.getPixel(10, 5))
    }
}
