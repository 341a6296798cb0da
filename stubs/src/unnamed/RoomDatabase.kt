/* Stand-in for androidx.room.RoomDatabase: a small database over Android's SQLite. */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.Executors
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

abstract class RoomDatabase {
    private lateinit var helper: RoomOpenHelper

    /** All database work runs on this one thread, so a transaction and the DAO calls inside it share the connection. */
    val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor { Thread(it, "tivi-db") }.asCoroutineDispatcher()

    /** Room.databaseBuilder(context, name).build(): a null name keeps the database in memory. */
    fun open(context: Context, name: String?): RoomDatabase {
        helper = RoomOpenHelper(context, name, createOpenDelegate())
        return this
    }

    fun getOpenHelper(): RoomOpenHelper = helper

    abstract fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<*>>

    abstract fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out Any>>

    abstract fun createAutoMigrations(map: LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>): List<Migration>

    abstract fun createOpenDelegate(): RoomOpenDelegate

    abstract fun createInvalidationTracker(): InvalidationTracker

    abstract class Migration(val startVersion: Int, val endVersion: Int)
}

/** SupportSQLiteOpenHelper: creates the schema through the open delegate. */
class RoomOpenHelper(context: Context, name: String?, private val delegate: RoomOpenDelegate) {
    private val helper = object : SQLiteOpenHelper(context, name, null, delegate.version) {
        override fun onCreate(db: SQLiteDatabase) = delegate.createAllTables(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            error("no migration from $oldVersion to $newVersion")
    }

    fun getWritableDatabase(): RoomSQLiteDatabase = RoomSQLiteDatabase(helper.writableDatabase)
}

/** SupportSQLiteDatabase. */
class RoomSQLiteDatabase(val db: SQLiteDatabase) {
    fun query(query: DbQuery): Cursor = db.rawQuery(query.sql, query.args)
}

/** SupportSQLiteQuery: SQL with its bound values. */
interface DbQuery {
    val sql: String
    val args: Array<String>? get() = null
}
