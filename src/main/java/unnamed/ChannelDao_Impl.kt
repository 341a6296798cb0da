/*
 * Stores an account's channel list. replaceAll deletes the account's channels, inserts the new
 * list with each item's index as its position, then rebuilds the channel_fts index from the
 * channels table. forAccount reads the rows back in that order through readAll, which maps each
 * cursor row to a ChannelRecord with nullable text columns read as null.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor

class ChannelDao_Impl(val db: RoomDatabase) : ChannelDao {
    /**
     * A row clashing on a unique key the table sets is replaced, so a later duplicate in the list
     * overwrites an earlier one.
     */
    override suspend fun replaceAll(accountId: String, channels: List<ChannelRecord>) = querySuspending(db, false, true) { sql ->
        sql.delete("channels", "accountId = ?", arrayOf(accountId))
        channels.forEachIndexed { position, channel ->
            sql.insertWithOnConflict("channels", null, ContentValues().apply {
                put("accountId", accountId)
                put("streamId", channel.streamId)
                put("number", channel.number)
                put("name", channel.name)
                put("categoryId", channel.categoryId)
                put("epgChannelId", channel.epgChannelId)
                put("icon", channel.icon)
                // ContentValues stores the Boolean as 1 or 0, and readAll maps any non-zero value
                // back to true.
                put("hasArchive", channel.hasArchive)
                put("archiveDays", channel.archiveDays)
                // The list index is stored as position so the provider's order survives the round
                // trip.
                put("position", position)
            }, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
        }
        // channel_fts holds no copy of its own: it is rebuilt from its content table.
        sql.execSQL("INSERT INTO channel_fts(channel_fts) VALUES('rebuild')")
    }

    /**
     * SELECT * gives readAll every column it looks up by name.
     */
    override suspend fun forAccount(accountId: String): List<ChannelRecord> = querySuspending(db, true, false) { sql ->
        sql.rawQuery("SELECT * FROM channels WHERE accountId = ? ORDER BY position", arrayOf(accountId)).use(::readAll)
    }

    companion object {
        /**
         * The loop starts from the cursor's current position, so a fresh cursor yields every row.
         * Column indexes are looked up again for each row.
         */
        fun readAll(c: Cursor): List<ChannelRecord> = buildList {
            while (c.moveToNext()) {
                add(
                    ChannelRecord(
                        accountId = c.getString(c.getColumnIndexOrThrow("accountId")),
                        streamId = c.getLong(c.getColumnIndexOrThrow("streamId")),
                        number = c.getInt(c.getColumnIndexOrThrow("number")),
                        name = c.getString(c.getColumnIndexOrThrow("name")),
                        categoryId = c.stringOrNull("categoryId"),
                        epgChannelId = c.stringOrNull("epgChannelId"),
                        icon = c.stringOrNull("icon"),
                        hasArchive = c.getInt(c.getColumnIndexOrThrow("hasArchive")) != 0,
                        archiveDays = c.getInt(c.getColumnIndexOrThrow("archiveDays")),
                    ),
                )
            }
        }
    }
}
