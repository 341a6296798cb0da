/* Stand-in for androidx.room.InvalidationTracker under its obfuscated name: it only names the tables. */
package unnamed

class ha2(
    val database: ym4,
    val shadowTablesMap: Map<String, String>,
    val viewTables: Map<String, Set<String>>,
    vararg val tableNames: String,
)
