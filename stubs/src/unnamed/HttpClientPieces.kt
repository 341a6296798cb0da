/* Stand-ins for the okhttp, ktor, Coil and supabase-kt types the HTTP fragments name, handing on to okhttp and ktor: EngineUtilsKt ktor's engine utilities (DATE_HEADERS, private in ktor); ContinuationCallback an okhttp Callback resuming a coroutine; FetchRequest/FetchResponse Coil's NetworkRequest/NetworkResponse; BaseHttpSender, HttpCaller, HttpResponseData, ResponseStatus supabase-kt's SupabaseHttpClient and the ktor response it reads. */
package unnamed

import io.ktor.http.HttpHeaders
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** io.ktor.client.engine.UtilsKt: DATE_HEADERS, the headers sent once per value. */
object EngineUtilsKt {
    @JvmField
    val DATE_HEADERS = setOf(HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified, HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince)
}

class ContinuationCallback(private val continuation: CancellableContinuation<Response>, @Suppress("UNUSED_PARAMETER") kind: Int) : Callback {
    override fun onResponse(call: Call, response: Response) = continuation.resumeWith(Result.success(response))

    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) continuation.resumeWithException(e)
    }
}

class FetchRequest(
    @JvmField val url: String,
    @JvmField val method: String = "GET",
    @JvmField val headers: Map<String, String> = emptyMap(),
    @JvmField val body: ByteArray? = null,
)

class FetchResponse(@JvmField val code: Int, @JvmField val headers: Map<String, List<String>>, @JvmField val body: ByteArray)

fun FetchRequest.toHttpRequest(): Request = Request.Builder().url(url).headers(headers.toHeaders()).method(method, body?.toRequestBody()).build()

fun Response.toFetchResponse(): FetchResponse = FetchResponse(code, headers.toMultimap(), body.bytes())

abstract class BaseHttpSender

class ResponseStatus(@JvmField val code: Int)

interface HttpResponseData {
    fun status(): ResponseStatus
}

fun interface HttpCaller {
    suspend fun send(url: String, configure: (Any?) -> Unit): HttpResponseData
}
