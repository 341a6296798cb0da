package unnamed

/**
 * Sends HTTP requests through [client]; addresses for keys are resolved by [endpoint].
 */
open class HttpRequestSender(private val endpoint: (String) -> String, private val errorHandler: suspend (HttpResponseData) -> Throwable,
                             private val client: HttpCaller
) : BaseHttpSender() {
    /**
     * Sends request and returns the response if its status is 2xx, else throws the error built by the error handler.
     */
    private suspend fun performRequest(url: String, configure: (Any?) -> Unit): HttpResponseData {
        val result = client.send(url, configure)
        // Only 200..299 counts as success; redirects and every other code are passed to
        // errorHandler, and its result is thrown.
        return if (result.status().code in 200..299) result else {
            throw errorHandler(result)
        }
    }

    /**
     * requestByKey goes through this method, so an override also applies to keyed requests.
     */
    open suspend fun request(url: String, configure: (Any?) -> Unit): HttpResponseData = performRequest(url, configure)

    /**
     * Resolves [key] through [endpoint] and sends the request to the resulting address.
     */
    suspend fun requestByKey(key: String, configure: (Any?) -> Unit) = request(endpoint(key), configure)
}
