/* Stand-ins for okhttp's internal HttpUrl.Builder members (parse, resolvePath) and a Request.Builder whose url is a property, as the app's code uses them, handing on to okhttp's public API. */
package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** HttpUrl.Builder.parse(base, input): this builder takes the parts of [input], resolved against [base]. */
fun HttpUrl.Builder.parse(base: HttpUrl?, input: String): HttpUrl.Builder {
    val url = base?.resolve(input) ?: input.toHttpUrl()
    return scheme(url.scheme).encodedUsername(url.encodedUsername).encodedPassword(url.encodedPassword)
        .host(url.host).port(url.port).encodedPath(url.encodedPath).encodedQuery(url.encodedQuery)
        .encodedFragment(url.encodedFragment)
}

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
