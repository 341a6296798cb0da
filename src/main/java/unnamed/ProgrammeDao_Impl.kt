package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class ProgrammeDao_Impl(private val db: ym4) : ProgrammeDao {
    override suspend fun deleteForSource(sourceId: String) = querySuspending(db, false, false) { sql ->
        sql.delete("programmes", "sourceId = ?", arrayOf(sourceId))
        Unit
    }

    override suspend fun insertAll(programmes: List<Programme>) = querySuspending(db, false, true) { sql ->
        for (p in programmes) {
            sql.insertWithOnConflict("programmes", null, ContentValues().apply {
                put("sourceId", p.sourceId)
                put("channelId", p.channelId)
                put("startUtcMillis", p.startUtcMillis)
                put("endUtcMillis", p.endUtcMillis)
                put("title", p.title)
                put("description", p.description)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
