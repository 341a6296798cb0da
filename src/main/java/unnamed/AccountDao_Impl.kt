/*
 * Reads and writes the accounts table with SQL through querySuspending. Deleting an account also
 * clears that account's rows in the other tables and rebuilds the channel search index. The read
 * helper maps a cursor row to an AccountRecord, turning nullable columns into nulls. Only the
 * stored columns are written; lastError, expDate and the connection counts stay at their defaults
 * when read back.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class AccountDao_Impl(private val db: RoomDatabase) : AccountDao {
    /**
     * Every stored column is written, nulls included, so an upsert overwrites the whole row.
     */
    override suspend fun upsert(account: AccountRecord) = querySuspending(db, false, false) { sql ->
        val values = ContentValues().apply {
            put("id", account.id)
            put("name", account.name)
            put("hosts", account.hosts)
            put("username", account.username)
            put("password", account.password)
            put("kind", account.kind)
            put("timeZone", account.timeZone)
            put("country", account.country)
            put("region", account.region)
            put("label", account.label)
            put("lastSeen", account.lastSeen)
            put("lastSeenHost", account.lastSeenHost)
        }
        // On a clash with a unique key, SQLite's REPLACE deletes the old row and inserts the new
        // one.
        sql.insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        Unit
    }

    override suspend fun getById(id: String): AccountRecord? = querySuspending(db, true, false) { sql ->
        sql.rawQuery("SELECT * FROM accounts WHERE id = ?", arrayOf(id)).use { if (it.moveToFirst()) read(it) else null }
    }

    /** The account goes with its channels, guide and recent channels (the tables' rows cascade). */
    override suspend fun deleteById(id: String) = querySuspending(db, false, false) { sql ->
        sql.delete("accounts", "id = ?", arrayOf(id))
        // Rows of the other tables are matched by accountId; programmes are matched by sourceId on
        // the next line.
        for (table in listOf("categories", "channels", "recents")) sql.delete(table, "accountId = ?", arrayOf(id))
        sql.delete("programmes", "sourceId = ?", arrayOf(id))
        // The channel rows just removed leave the full-text index stale, so it is rebuilt from its
        // content table.
        sql.execSQL("INSERT INTO channel_fts(channel_fts) VALUES('rebuild')")
    }

    /**
     * rowid order follows insertion, so an account rewritten by upsert's REPLACE can move to the
     * end of the list.
     */
    override suspend fun getAllAccounts(): List<AccountRecord> = querySuspending(db, true, false) { sql ->
        sql.rawQuery("SELECT * FROM accounts ORDER BY rowid", null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(read(cursor)) }
        }
    }

    /**
     * getColumnIndexOrThrow throws if a column is missing from the result. lastSeen is read as a
     * Long only when it is not NULL.
     */
    private fun read(c: Cursor) = AccountRecord(
        id = c.getString(c.getColumnIndexOrThrow("id")),
        name = c.getString(c.getColumnIndexOrThrow("name")),
        hosts = c.getString(c.getColumnIndexOrThrow("hosts")),
        username = c.getString(c.getColumnIndexOrThrow("username")),
        password = c.getString(c.getColumnIndexOrThrow("password")),
        kind = c.getString(c.getColumnIndexOrThrow("kind")),
        timeZone = c.stringOrNull("timeZone"),
        country = c.stringOrNull("country"),
        region = c.stringOrNull("region"),
        label = c.stringOrNull("label"),
        lastSeen = c.getColumnIndexOrThrow("lastSeen").let { if (c.isNull(it)) null else c.getLong(it) },
        lastSeenHost = c.stringOrNull("lastSeenHost"),
    )
}

/**
 * Shared with the channel DAO. It returns null for a SQL NULL instead of the value getString would
 * give.
 */
internal fun Cursor.stringOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
