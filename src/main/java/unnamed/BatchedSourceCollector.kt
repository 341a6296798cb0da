package unnamed

// Walks the source in chunks of 500 items and yields each chunk as its own list.
class BatchedSourceCollector(private val source: Iterator<Any?>) : suspend (YieldScope<List<Any?>>) -> Unit {
    override suspend fun invoke(scope: YieldScope<List<Any?>>) {
        var batch = ArrayList<Any?>(500)
        var skip = 0
        for (item in source) {
            if (skip > 0) { skip--; continue }
            batch.add(item)
            if (batch.size == 500) {
                scope.yieldValue(batch)
                // The yielded list is handed to the consumer, so a fresh list is started instead
                // of clearing it.
                batch = ArrayList(500)
            }
        }
        // Emits the final short chunk; an empty source yields nothing.
        if (batch.isNotEmpty()) scope.yieldValue(batch)
    }
}
