/*
 * Starts suspend work over an o24 source and a tf5 sink. startCopyTask hands a CoroutineTask of
 * kind 2 to Pipeline. StartRoutine is a suspend lambda whose kind byte picks which of the two
 * Transfer routines runs.
 */
package unnamed

private suspend fun startCopyTask(source: o24, sink: tf5) {
    Pipeline.runPipeline(CoroutineTask(source, sink, null, 2))
}

private suspend fun startSinkTask(source: o24, sink: tf5) {
    Transfer.transfer(source, SinkTask(sink, null))
}

private suspend fun startLaunchTask(source: o24, sink: tf5) {
    // The sink is wrapped in several step objects with fixed numeric arguments, then passed to
    // Transfer inside a LaunchCoroutine.
    Transfer.transfer(source, LaunchCoroutine(ResultHolder(16), WriteStep(SinkAction(sink, 0), 4), SinkHolder(sink, 13), CallbackInvoker(sink, 1), TagStep(CallbackInvoker(sink, 0), 8), null))
}

/** The routines CoroutineTask (kind 2) launches side by side in startCopyTask's scope: 1 watches each press (startSinkTask), 2 each drag (startLaunchTask). */
class StartRoutine(private val source: o24, private val sink: tf5, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, private val kind: Byte) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Any kind other than 1, including 2, runs startLaunchTask; the scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = if (kind.toInt() == 1) startSinkTask(source, sink) else startLaunchTask(source, sink)
}
