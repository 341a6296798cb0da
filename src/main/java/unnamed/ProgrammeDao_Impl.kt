/*
 * Implements ProgrammeDao with hand-written SQL on the programmes table, each operation run
 * through querySuspending with two flags: reads pass true first and writes false, and insertAll
 * alone passes true second. Every query filters by sourceId, which the shown callers fill with an
 * account id. readAll turns each cursor row into a Programme.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class ProgrammeDao_Impl(private val db: RoomDatabase) : ProgrammeDao {
    override suspend fun deleteForSource(sourceId: String) = querySuspending(db, false, false) { sql ->
        sql.delete("programmes", "sourceId = ?", arrayOf(sourceId))
        Unit
    }

    /**
     * CONFLICT_REPLACE makes a row clashing on a unique constraint replace the stored one instead
     * of failing the batch.
     */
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

    /**
     * Ordered by channel and then start, so grouping by channelId keeps each channel's programmes
     * in time order.
     */
    override suspend fun forSource(sourceId: String): List<Programme> = querySuspending(db, true, false) { sql ->
        sql.rawQuery("SELECT * FROM programmes WHERE sourceId = ? ORDER BY channelId, startUtcMillis", arrayOf(sourceId)).use(::readAll)
    }

    /**
     * On air means start <= atMillis < end: at atMillis 1000 a programme 500–1000 is excluded and
     * one 1000–1500 included. The millis are bound as strings because rawQuery takes only String
     * arguments.
     */
    override suspend fun airingAt(sourceId: String, channelId: String, atMillis: Long): Programme? = querySuspending(db, true, false) { sql ->
        sql.rawQuery(
            "SELECT * FROM programmes WHERE sourceId = ? AND channelId = ? AND startUtcMillis <= ? AND endUtcMillis > ? LIMIT 1",
            arrayOf(sourceId, channelId, atMillis.toString(), atMillis.toString()),
        ).use(::readAll).firstOrNull()
    }

    /**
     * Returns the up to two earliest programmes not yet ended: the one on air, if any, and the one
     * after it, or else the next two upcoming.
     */
    override suspend fun nowAndNext(sourceId: String, channelId: String, atMillis: Long): List<Programme> = querySuspending(db, true, false) { sql ->
        sql.rawQuery(
            "SELECT * FROM programmes WHERE sourceId = ? AND channelId = ? AND endUtcMillis > ? ORDER BY startUtcMillis LIMIT 2",
            arrayOf(sourceId, channelId, atMillis.toString()),
        ).use(::readAll)
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter; description,
     * which Programme allows to be null, is the only column read through stringOrNull.
     */
    private fun readAll(c: Cursor): List<Programme> = buildList {
        while (c.moveToNext()) {
            add(
                Programme(
                    sourceId = c.getString(c.getColumnIndexOrThrow("sourceId")),
                    channelId = c.getString(c.getColumnIndexOrThrow("channelId")),
                    startUtcMillis = c.getLong(c.getColumnIndexOrThrow("startUtcMillis")),
                    endUtcMillis = c.getLong(c.getColumnIndexOrThrow("endUtcMillis")),
                    title = c.getString(c.getColumnIndexOrThrow("title")),
                    description = c.stringOrNull("description"),
                ),
            )
        }
    }
}
