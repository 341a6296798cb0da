package unnamed

/** The app's merged queries, picked by [kind]; kind 0 is the warm-up read. */
class WarmUpQuery(private val kind: Int) : DbQuery {
    override val sql: String
        get() = when (kind) {
            0 -> "SELECT 1 FROM accounts LIMIT 1"
            else -> throw IllegalArgumentException("WarmUpQuery kind $kind")
        }
}
