/*
 * Pumps a BufferedSource through a CopyBuffer until the source or coroutine stops, then closes the
 * source. A failure from the loop or from closing is rethrown only after the close.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import okio.BufferedSource

// Читает из канала через буфер, пока канал открыт и корутина активна; в конце канал закрывается.
suspend fun copyChannel(scope: CopyScope, context: CoroutineContext, channel: BufferedSource, buffer: CopyBuffer, writer: ChannelWriter) {
    var pending: Throwable? = null
    try {
        val counter = Counter()
        while (channel.isOpen && context.isActive() && counter.n >= 0) {
            val read = ChannelUtils.readInto(buffer, ReadBlock(counter, channel, scope, writer, context))
            // An error recorded in the buffer during the read aborts the loop before the -1 end
            // check.
            buffer.error()?.let { throw it }
            if (read == -1) break
            buffer.flush()
            if (!buffer.hasData()) buffer.await()
        }
    } catch (t3: Throwable) {
        pending = t3
    }
    try {
        channel.close()
    } catch (t4: Throwable) {
        // A close failure is thrown only when the loop succeeded; otherwise it is attached as
        // suppressed to the loop's error.
        if (pending == null) pending = t4
        else ThrowableUtils.addSuppressed(pending, t4)
    }
    if (pending != null) throw pending
}
