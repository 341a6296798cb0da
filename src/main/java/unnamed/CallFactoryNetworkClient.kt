/*
 * Runs one HTTP request as a suspending call. The request is converted and enqueued on the OkHttp
 * client, and the coroutine resumes through a callback with the response.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.connection.RealCall

@JvmInline
internal value class CallFactoryNetworkClient(
    private val callFactory: OkHttpClient,
) {
    suspend fun <T> readResponse(request: FetchRequest, parser: suspend (FetchResponse) -> T): T {
        val httpRequest = request.toHttpRequest()
        val call = RealCall(callFactory, httpRequest, false)
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ContinuationCallback(continuation, 8))
        }
        // use closes the response after parsing, even if parser throws, so the parser must read
        // the body before returning.
        return response.use { parser(it.toFetchResponse()) }
    }
}
