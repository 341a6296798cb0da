package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

@JvmInline
internal value class CallFactoryNetworkClient(
    private val callFactory: HttpCallFactory,
) {
    suspend fun <T> readResponse(request: FetchRequest, parser: suspend (FetchResponse) -> T): T {
        val httpRequest = request.toHttpRequest()
        val call = HttpCall(callFactory, httpRequest, false)
        val response = suspendCancellableCoroutine<HttpResponse> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ContinuationCallback(continuation, 8))
        }
        // The response is closed after the parser returns or throws.
        return response.use { parser(it.toFetchResponse()) }
    }
}
