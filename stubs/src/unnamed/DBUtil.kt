/* Stand-in for androidx.room.util.DBUtil.performSuspending: runs a query block on the database's thread. */
package unnamed

import android.database.sqlite.SQLiteDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.withContext

suspend fun <R> querySuspending(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (SQLiteDatabase) -> R): R =
    if (inTransaction) {
        db.withTransaction { block(db.getOpenHelper().getWritableDatabase().db) }
    } else {
        withContext(db.dispatcher) { block(db.getOpenHelper().getWritableDatabase().db) }
    }
