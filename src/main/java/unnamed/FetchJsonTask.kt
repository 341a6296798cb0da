package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl

/** GETs [url] through [owner] and parses the answer as a JSON tree. */
class FetchJsonTask(
    private val owner: XtreamClient,
    private val url: HttpUrl,
    @Suppress("UNUSED_PARAMETER") completion: BaseContinuation?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        owner.openStream(url).use { Json.parseToJsonElement(it.reader(Charsets.UTF_8).readText()) }
}
