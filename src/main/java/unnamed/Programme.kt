package unnamed

// One guide entry, as stored in the programmes table.
data class Programme(
    val sourceId: String,
    val channelId: String,
    val startUtcMillis: Long,
    val endUtcMillis: Long,
    val title: String,
    val description: String?
)
