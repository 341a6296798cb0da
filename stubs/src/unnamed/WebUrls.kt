/* okhttp under the names the app's code uses: the types are okhttp's, the members hand on to its public API. */
package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

typealias WebClient = OkHttpClient
typealias HttpClient = OkHttpClient
typealias WebUrl = HttpUrl
typealias WebUrlBuilder = HttpUrl.Builder
typealias HttpRequest = Request
typealias HttpCall = okhttp3.internal.connection.RealCall

/** HttpUrl.Builder.parse(base, input): this builder takes the parts of [input], resolved against [base]. */
fun HttpUrl.Builder.parse(base: HttpUrl?, input: String): HttpUrl.Builder {
    val url = base?.resolve(input) ?: input.toHttpUrl()
    return scheme(url.scheme).encodedUsername(url.encodedUsername).encodedPassword(url.encodedPassword)
        .host(url.host).port(url.port).encodedPath(url.encodedPath).encodedQuery(url.encodedQuery)
        .encodedFragment(url.encodedFragment)
}

/** addQueryParameter. */
fun HttpUrl.Builder.addQuery(name: String, value: String?): HttpUrl.Builder = addQueryParameter(name, value)

/** The path [input] from [start] to [end], which starts with '/'. */
fun HttpUrl.Builder.resolvePath(start: Int, end: Int, input: String): HttpUrl.Builder = encodedPath(input.substring(start, end))

/** Request.Builder whose url is set as a property. */
class RequestBuilder(@Suppress("UNUSED_PARAMETER") flags: Int) : Request.Builder() {
    var url: HttpUrl? = null
        set(value) {
            field = value
            if (value != null) url(value)
        }
}
