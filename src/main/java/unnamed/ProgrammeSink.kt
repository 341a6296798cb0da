package unnamed

// Receives the parsed programmes batch by batch. The list is reused once process returns.
interface ProgrammeSink {
    suspend fun process(batch: List<Programme>)
}
