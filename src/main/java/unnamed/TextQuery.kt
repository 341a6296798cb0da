package unnamed

import android.database.sqlite.SQLiteDatabase

/** The search queries, picked by [kind]: 2 categories by part of the name, 4 channels through channel_fts. */
class TextQuery(private val query: String, private val kind: Int) : (SQLiteDatabase) -> List<Any> {
    override fun invoke(sql: SQLiteDatabase): List<Any> = when (kind) {
        2 -> sql.rawQuery(
            "SELECT DISTINCT categoryId, name FROM categories WHERE name LIKE '%' || ? || '%' ORDER BY name",
            arrayOf(query),
        ).use { c -> buildList { while (c.moveToNext()) add(CategoryRecord(c.getString(0), c.getString(1))) } }
        4 -> sql.rawQuery(
            "SELECT channels.* FROM channels JOIN channel_fts ON channels.rowid = channel_fts.rowid " +
                "WHERE channel_fts MATCH ? ORDER BY channels.position",
            arrayOf(matchPrefixes(query)),
        ).use(ChannelDao_Impl::readAll)
        else -> throw IllegalArgumentException("TextQuery kind $kind")
    }

    /** Each word of the query as a prefix, so "spo ne" finds "Sports News". */
    private fun matchPrefixes(text: String): String =
        text.split(' ').map { word -> word.filter { it.isLetterOrDigit() } }.filter { it.isNotEmpty() }.joinToString(" ") { "$it*" }
}
