package unnamed

/** The app's playback events (host failover, dead channel, playback errors), written to the log and the [ErrorLog]. */
object Analytics {
    fun track(event: String, message: String, streamId: Long) {
        Logger.info("TiviAnalytics", "event=$event stream=$streamId $message")
        ErrorLog.add(event, message, streamId)
    }
}
