package unnamed

/** What a search over the channel list found: [CategoryRecord]s and [ChannelRecord]s. */
data class SearchResult(val categories: List<Any>, val channels: List<Any>)
