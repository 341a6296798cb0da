package unnamed

import kotlinx.coroutines.CoroutineScope

// Hands a channel event to the session's callback; [kind] selects which event is sent.
class ChannelEventTask(
    private val session: PlaybackSession,
    private val channel: ChannelInfo,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callback = session.callback ?: return
        // Kinds 0 and 1 both send ChannelStart, 2 sends the channel itself, and any other value
        // sends ChannelUpdate.
        when (kind.toInt()) {
            0 -> callback.send(ChannelStart(channel))
            1 -> callback.send(ChannelStart(channel))
            2 -> callback.send(channel)
            else -> callback.send(ChannelUpdate(channel))
        }
    }
}
