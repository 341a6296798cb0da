/* Stand-in for androidx.room.RoomOpenDelegate under its obfuscated name. */
package unnamed

import android.database.sqlite.SQLiteDatabase

abstract class iq3(val version: Int) {
    abstract fun createAllTables(db: SQLiteDatabase)
}
