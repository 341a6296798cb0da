package unnamed

/** Runs the named steps of a refresh, logging how long each took. */
object Repository {
    suspend fun execute(name: String, task: suspend () -> Any?): Any? {
        val start = System.currentTimeMillis()
        try {
            return task()
        } finally {
            Logger.info("TiviPerf", "name=$name ms=${System.currentTimeMillis() - start}")
        }
    }
}
