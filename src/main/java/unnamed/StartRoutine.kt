package unnamed

private suspend fun startCopyTask(source: ByteSource, sink: ByteSink) {
    Pipeline.runPipeline(CoroutineTask(source, sink, null, 2))
}

private suspend fun startSinkTask(source: ByteSource, sink: ByteSink) {
    Transfer.transfer(source, SinkTask(sink, null))
}

/**
 * Every step in this chain receives the same sink; only the source is passed to transfer directly.
 */
private suspend fun startLaunchTask(source: ByteSource, sink: ByteSink) {
    Transfer.transfer(source, LaunchCoroutine(ResultHolder(16), WriteStep(SinkAction(sink, 0), 4), SinkHolder(sink, 13), CallbackInvoker(sink, 1), TagStep(CallbackInvoker(sink, 0), 8), null))
}
