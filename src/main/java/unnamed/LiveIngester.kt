/*
 * Replaces one account's live catalogue. ingest fetches the categories through the client,
 * downloads and parses the get_live_streams list on the IO dispatcher, and maps each object to a
 * ChannelRecord. It then swaps both tables in one transaction. LiveIngestTask wraps that call as
 * the suspend lambda an ingest step runs.
 */
package unnamed

import com.quadevo.tiviremote.data.db.TiviDatabase
import androidx.room.withTransaction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** Loads an account's live categories and channels from the provider into the database. */
class LiveIngester(private val database: TiviDatabase) {
    suspend fun ingest(client: XtreamClient, accountId: String): LiveIngestResult {
        @Suppress("UNCHECKED_CAST")
        val categories = suspendCoroutineUninterceptedOrReturn<Any?> { client.fetchLiveCategories(it) } as List<CategoryRecord>
        val streams = withContext(Dispatchers.IO) {
            client.openStream(client.playerApiUrl("get_live_streams")).use {
                // A body that is not a JSON array becomes an empty array, which ends in
                // EmptyListException below.
                Json.parseToJsonElement(it.reader(Charsets.UTF_8).readText()) as? JsonArray ?: JsonArray(emptyList())
            }
        }
        // Non-objects and entries without a parsable stream_id are dropped; index counts only the
        // objects, so the third object without num gets number 3 even if an earlier one was
        // dropped.
        val channels = streams.filterIsInstance<JsonObject>().mapIndexedNotNull { index, o ->
            val streamId = JsonFields.long(o, "stream_id") ?: return@mapIndexedNotNull null
            ChannelRecord(
                accountId = accountId,
                streamId = streamId,
                number = JsonFields.int(o, "num") ?: (index + 1),
                name = JsonFields.string(o, "name")?.trim() ?: streamId.toString(),
                categoryId = JsonFields.string(o, "category_id"),
                epgChannelId = JsonFields.string(o, "epg_channel_id"),
                icon = JsonFields.string(o, "stream_icon"),
                hasArchive = JsonFields.flag(o, "tv_archive"),
                archiveDays = JsonFields.int(o, "tv_archive_duration") ?: 0,
            )
        }
        // Thrown before the transaction, so an empty list leaves the stored categories and
        // channels as they were.
        if (channels.isEmpty()) throw EmptyListException()
        // Both replacements commit together, so readers never see new categories beside old
        // channels.
        database.withTransaction {
            database.categoryDao().replaceAll(accountId, categories)
            database.channelDao().replaceAll(accountId, channels)
        }
        return LiveIngestResult(channels.size)
    }
}

/** The "ingest_live" step. */
class LiveIngestTask(
    private val client: XtreamClient,
    private val ingester: LiveIngester,
    private val accountId: String,
    @Suppress("UNUSED_PARAMETER") completion: BaseContinuation?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = ingester.ingest(client, accountId)
}
