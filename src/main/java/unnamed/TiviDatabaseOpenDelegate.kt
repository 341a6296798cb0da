package unnamed

import android.database.sqlite.SQLiteDatabase

/** The schema of TiviDatabase (version 1). */
class TiviDatabaseOpenDelegate(private val database: RoomDatabase) : RoomOpenDelegate(1) {
    override fun createAllTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS accounts (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, hosts TEXT NOT NULL, " +
                "username TEXT NOT NULL, password TEXT NOT NULL, kind TEXT NOT NULL, timeZone TEXT, country TEXT, " +
                "region TEXT, label TEXT, lastSeen INTEGER, lastSeenHost TEXT)",
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS categories (accountId TEXT NOT NULL, categoryId TEXT NOT NULL, name TEXT NOT NULL, " +
                "position INTEGER NOT NULL, PRIMARY KEY(accountId, categoryId))",
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS channels (accountId TEXT NOT NULL, streamId INTEGER NOT NULL, number INTEGER NOT NULL, " +
                "name TEXT NOT NULL, categoryId TEXT, epgChannelId TEXT, icon TEXT, hasArchive INTEGER NOT NULL, " +
                "archiveDays INTEGER NOT NULL, position INTEGER NOT NULL, PRIMARY KEY(accountId, streamId))",
        )
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS channel_fts USING FTS4(name, content=`channels`)")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS programmes (sourceId TEXT NOT NULL, channelId TEXT NOT NULL, startUtcMillis INTEGER NOT NULL, " +
                "endUtcMillis INTEGER NOT NULL, title TEXT NOT NULL, description TEXT, PRIMARY KEY(sourceId, channelId, startUtcMillis))",
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS recents (accountId TEXT NOT NULL, streamId INTEGER NOT NULL, watchedAt INTEGER NOT NULL, " +
                "PRIMARY KEY(accountId, streamId))",
        )
    }
}
