package unnamed

/** A provider's live channel (table `channels`, searched through `channel_fts`). */
data class ChannelRecord(
    val accountId: String,
    val streamId: Long,
    val number: Int,
    val name: String,
    val categoryId: String?,
    val epgChannelId: String?,
    val icon: String?,
    val hasArchive: Boolean,
    val archiveDays: Int,
)
