/*
 * Records when a stream was last watched: touch inserts one recents row per call, and
 * CONFLICT_REPLACE makes a row clashing on a unique constraint replace the earlier one instead of
 * failing.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class RecentDao_Impl(private val db: RoomDatabase) : RecentDao {
    override suspend fun touch(accountId: String, streamId: Long, atMillis: Long) = querySuspending(db, false, false) { sql ->
        sql.insertWithOnConflict("recents", null, ContentValues().apply {
            put("accountId", accountId)
            put("streamId", streamId)
            put("watchedAt", atMillis)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        Unit
    }
}
