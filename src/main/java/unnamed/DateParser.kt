/*
 * Turns an XMLTV timestamp into epoch milliseconds, or returns null when the text is null, does
 * not match, or names an impossible time.
 */
package unnamed

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneOffset

object DateParser {
    // XMLTV time: "yyyyMMddHHmm[ss]" with an optional "±hhmm" offset; without one it is UTC.
    private val XMLTV_TIME = Regex("""(\d{4})(\d\d)(\d\d)(\d\d)(\d\d)(\d\d)?\s*(?:([+-])(\d\d)(\d\d))?""")

    fun parseTime(value: String?): Long? {
        val g = XMLTV_TIME.matchEntire(value?.trim() ?: return null)?.groupValues ?: return null
        // Groups that did not match, such as seconds or the offset, become 0; an offset of -0130
        // gives -(3600 + 1800) = -5400 seconds.
        val n = g.map { it.toIntOrNull() ?: 0 }
        val offsetSeconds = (n[8] * 3600 + n[9] * 60) * (if (g[7] == "-") -1 else 1)
        return try {
            LocalDateTime.of(n[1], n[2], n[3], n[4], n[5], n[6])
                .toInstant(ZoneOffset.ofTotalSeconds(offsetSeconds)).toEpochMilli()
        } catch (e: DateTimeException) {
            null
        }
    }
}
