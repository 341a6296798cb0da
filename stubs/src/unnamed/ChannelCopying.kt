/* Stand-ins for the okio and ktor types ChannelCopyRoutine (the OkHttp engine's BufferedSource.toChannel) names, handing on to both: CopyBuffer (ktor's ByteWriteChannel), CopyScope (ktor's WriterScope), ChannelWriter (the request the body belongs to), Counter (the last read), ChannelUtils.readInto with ReadBlock (a read from the source written to the channel), isActive and addSuppressed. */
package unnamed

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive as contextIsActive
import okio.BufferedSource

class CopyScope(@JvmField val scope: CoroutineScope)

class ChannelWriter(@JvmField val url: String)

class Counter {
    @JvmField
    var n = 0
}

/** ByteWriteChannel: error is its close cause; ktor 3's flush waits until the reader has room again, so it always has room after one. */
class CopyBuffer(@JvmField val channel: ByteWriteChannel) {
    fun error(): Throwable? = channel.closedCause

    suspend fun flush() = channel.flush()

    fun hasData() = true

    suspend fun await() = channel.flush()
}

/** One read from the source: its count goes to the counter; a socket timeout names the request. */
class ReadBlock(
    private val counter: Counter,
    private val channel: BufferedSource,
    @Suppress("UNUSED_PARAMETER") scope: CopyScope,
    private val writer: ChannelWriter,
    @Suppress("UNUSED_PARAMETER") context: CoroutineContext,
) {
    fun read(bytes: ByteArray): Int {
        counter.n = try {
            channel.read(bytes)
        } catch (cause: SocketTimeoutException) {
            throw SocketTimeoutException("Socket timeout has expired [url=${writer.url}]").apply { initCause(cause) }
        }
        return counter.n
    }
}

object ChannelUtils {
    suspend fun readInto(buffer: CopyBuffer, block: ReadBlock): Int {
        val bytes = ByteArray(8192)
        val read = block.read(bytes)
        if (read > 0) buffer.channel.writeFully(bytes, 0, read)
        return read
    }
}

fun CoroutineContext.isActive(): Boolean = contextIsActive

object ThrowableUtils {
    fun addSuppressed(target: Throwable, suppressed: Throwable) = target.addSuppressed(suppressed)
}
