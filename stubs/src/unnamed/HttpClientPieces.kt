/* Stand-ins for the okhttp, ktor, Coil and supabase-kt types the HTTP fragments name, handing on to okhttp and ktor: ie5 okhttp's TaskQueue; hu5 ktor's date headers; mq5 ktor's HttpRequestBuilder (i its headers, P appendAll); HttpCallFactory/HttpResponse okhttp's client and response; ContinuationCallback an okhttp Callback resuming a coroutine; FetchRequest/FetchResponse Coil's NetworkRequest/NetworkResponse; BaseHttpSender, HttpCaller, HttpResponseData, ResponseStatus supabase-kt's SupabaseHttpClient and the ktor response it reads. */
package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** TaskQueue: the queue a task is scheduled on. */
class ie5(@JvmField val name: String)

object hu5 {
    @JvmField
    val a = setOf(HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified, HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince)
}

class mq5(@JvmField val builder: HttpRequestBuilder = HttpRequestBuilder()) {
    @JvmField
    val i = RequestHeaders(builder.headers)
}

class RequestHeaders(@JvmField val headers: HeadersBuilder) {
    fun P(name: String, values: List<String>) = headers.appendAll(name, values)
}

typealias HttpCallFactory = OkHttpClient

typealias HttpResponse = Response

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
