package unnamed

// totalProgrammes counts every programme element seen, savedProgrammes those handed to the sink.
data class ParseResult(val totalProgrammes: Int, val savedProgrammes: Int)
