/*
 * Fetches the provider's XMLTV guide for an account and stores the programmes that fall inside a
 * time window. ingest builds the xmltv.php URL with the client's credentials. On the IO dispatcher
 * it opens the stream, clears the account's programmes, and lets XmlTvParser hand batches to
 * insertAll. EpgIngestTask wraps that call as a suspend step.
 */
package unnamed

import com.quadevo.tiviremote.data.db.TiviDatabase
import java.io.BufferedInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the guide (XMLTV) of an account's channels for a time window into the database. */
class EpgIngester(private val database: TiviDatabase) {
    suspend fun ingest(client: XtreamClient, epgIds: Set<String>, accountId: String, fromMillis: Long, toMillis: Long): EpgIngestResult {
        // The !! makes a null URL builder throw before anything is fetched or deleted.
        val url = client.newApiUrlBuilder("xmltv.php")!!
            .addQueryParameter("username", client.username)
            .addQueryParameter("password", client.password)
            .build()
        val dao = database.programmeDao()
        val result = withContext(Dispatchers.IO) {
            // openStream is evaluated before the use block, so a failed connection leaves the
            // stored guide untouched; use then closes the stream whether parsing ends normally or
            // throws.
            BufferedInputStream(client.openStream(url)).use { stream ->
                // The new window replaces the account's stored guide.
                dao.deleteForSource(accountId)
                XmlTvParser().parseProgrammes(accountId, stream, HashSet(epgIds), fromMillis, toMillis, object : ProgrammeSink {
                    override suspend fun process(batch: List<Programme>) = dao.insertAll(batch)
                })
            }
        }
        return EpgIngestResult(result.savedProgrammes)
    }
}

/** The "ingest_epg" step. */
class EpgIngestTask(
    private val client: XtreamClient,
    private val ingester: EpgIngester,
    private val epgIds: Set<String>,
    private val accountId: String,
    private val fromMillis: Long,
    private val toMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: BaseContinuation?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = ingester.ingest(client, epgIds, accountId, fromMillis, toMillis)
}
