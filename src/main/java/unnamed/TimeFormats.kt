package unnamed

import java.time.format.DateTimeFormatter

object TimeFormats {
    /** The provider's "time_now", e.g. "2024-05-01 12:00:00". */
    val localDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
