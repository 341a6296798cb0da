/*
 * Forwards each emitted value into a shared channel, tagged with bufferSize as its index; send
 * suspends while the channel cannot accept it.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class BufferedCollector<T>(
    private val input: Channel<IndexedValue<Any?>>,
    private val bufferSize: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        input.send(IndexedValue(bufferSize, value))
        // Lets other collectors run between emissions.
        yield()
    }
}
