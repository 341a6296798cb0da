/* Stand-in for androidx.room's withTransaction: the block runs in one SQLite transaction on the database's thread. */
package androidx.room

import kotlinx.coroutines.withContext
import unnamed.ym4

suspend fun <R> ym4.withTransaction(block: suspend () -> R): R = withContext(dispatcher) {
    val db = g().Q().db
    db.beginTransaction()
    try {
        block().also { db.setTransactionSuccessful() }
    } finally {
        db.endTransaction()
    }
}
