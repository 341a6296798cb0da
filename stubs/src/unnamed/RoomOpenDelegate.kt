/* Stand-in for androidx.room.RoomOpenDelegate. */
package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Room's class also takes identity hashes and passes createAllTables an SQLiteConnection, not an
 * SQLiteDatabase.
 */
abstract class RoomOpenDelegate(val version: Int) {
    abstract fun createAllTables(db: SQLiteDatabase)
}
