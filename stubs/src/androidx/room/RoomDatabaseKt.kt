/* Stand-in for androidx.room's withTransaction: the block runs in one SQLite transaction on the database's thread. */
package androidx.room

import kotlinx.coroutines.withContext
import unnamed.RoomDatabase

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = withContext(dispatcher) {
    val db = getOpenHelper().getWritableDatabase().db
    db.beginTransaction()
    try {
        block().also { db.setTransactionSuccessful() }
    } finally {
        db.endTransaction()
    }
}
