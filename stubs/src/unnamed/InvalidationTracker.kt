/* Stand-in for androidx.room.InvalidationTracker: it only names the tables. */
package unnamed

class InvalidationTracker(
    val database: RoomDatabase,
    val shadowTablesMap: Map<String, String>,
    val viewTables: Map<String, Set<String>>,
    vararg val tableNames: String,
)
