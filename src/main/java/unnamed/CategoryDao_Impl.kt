/*
 * Stores a provider's live categories per account. Each replace deletes the account's rows and
 * inserts the new list in order, keeping each item's list index as its position. forAccount reads
 * the categories back in that order.
 */
package unnamed

import android.content.ContentValues

class CategoryDao_Impl(override val db: RoomDatabase) : CategoryDao {
    /**
     * insertOrThrow makes the call fail on any insert error, such as a constraint the table sets.
     */
    override suspend fun replaceAll(accountId: String, categories: List<CategoryRecord>) = querySuspending(db, false, true) { sql ->
        sql.delete("categories", "accountId = ?", arrayOf(accountId))
        categories.forEachIndexed { position, category ->
            sql.insertOrThrow("categories", null, ContentValues().apply {
                put("accountId", accountId)
                put("categoryId", category.id)
                put("name", category.name)
                // The list index is stored so that forAccount's ORDER BY position returns the
                // provider's order.
                put("position", position)
            })
        }
    }

    /**
     * The columns are read by index 0 and 1, matching the order in the SELECT.
     */
    override suspend fun forAccount(accountId: String): List<CategoryRecord> = querySuspending(db, true, false) { sql ->
        sql.rawQuery("SELECT categoryId, name FROM categories WHERE accountId = ? ORDER BY position", arrayOf(accountId)).use { c ->
            buildList { while (c.moveToNext()) add(CategoryRecord(c.getString(0), c.getString(1))) }
        }
    }
}
