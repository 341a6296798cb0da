/*
 * Runs the same text query against the category and channel tables one after the other, and
 * returns both result sets together in a SearchResult.
 */
package unnamed

import com.quadevo.tiviremote.data.db.TiviDatabase

class ChannelPairLoader(private val database: TiviDatabase) {
    suspend fun loadWithCount(query: String): SearchResult {
        val categories = querySuspending(database.categoryDao().db, true, false, TextQuery(query, 2))
        val channels = querySuspending((database.channelDao() as ChannelDao_Impl).db, true, false, TextQuery(query, 4))
        return SearchResult(categories, channels)
    }
}
