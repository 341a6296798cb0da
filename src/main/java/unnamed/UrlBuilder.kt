/*
 * Builds the provider's live and catch-up stream URLs from an endpoint, the account's credentials
 * and a stream id. The credentials become URL path segments, and the catch-up start is written in
 * the account's zone.
 */
package unnamed

import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The provider's stream URLs: live `/live/user/pass/id.ext`, catch-up `/timeshift/user/pass/minutes/start/id.ext`. */
object UrlBuilder {
    /** The catch-up start in the account's zone, e.g. "2024-05-01:20-00". */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")

    fun build(endpoint: String, username: String, password: String, streamId: Long, ext: String): String =
        "${endpoint.trimEnd('/')}/live/${segment(username)}/${segment(password)}/$streamId.$ext"

    /**
     * The start is written in the account's zone with the formatter's pattern. For example, 30
     * minutes on stream 101 with ext "ts" gives
     * ".../timeshift/user/pass/30/yyyy-MM-dd:HH-mm/101.ts".
     */
    fun catchup(
        endpoint: String, username: String, password: String, streamId: Long,
        start: Instant, durationMinutes: Int, zoneId: ZoneId, ext: String,
    ): String =
        "${endpoint.trimEnd('/')}/timeshift/${segment(username)}/${segment(password)}/$durationMinutes/" +
            "${formatter.format(start.atZone(zoneId))}/$streamId.$ext"

    /**
     * URLEncoder writes a space as "+", which a path segment would keep as a literal plus.
     * Replacing it turns "a b" into "a%20b".
     */
    private fun segment(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
