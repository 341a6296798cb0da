/*
 * Times a suspending task and logs its name and elapsed milliseconds under the "TiviPerf" tag. The
 * suspend execute passes the task to the explicit-continuation execute, whose SuspendStateMachine
 * frame holds the name and start time while the task is suspended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs the named steps of a refresh, logging how long each took. */
object Repository {
    @JvmName("executeStep")
    suspend fun execute(name: String, task: suspend () -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> execute(name, task as Function1<Any?, Any?>, continuation) }

    /** The step's state machine; SuspendStateMachine is its frame, keeping the name and start across the task's suspension. */
    fun execute(name: String?, task: Function1<Any?, Any?>?, continuation: Continuation<Any?>): Any? {
        // A frame whose labelBits has the sign bit set is reused with that bit cleared; any other
        // continuation gets a new frame wrapping it.
        val frame = if (continuation is SuspendStateMachine && continuation.labelBits and Int.MIN_VALUE != 0) {
            continuation.also { it.labelBits -= Int.MIN_VALUE }
        } else {
            SuspendStateMachine(this, continuation)
        }
        // Label 0 marks the first entry: the start is recorded and the label is set to 1, so a
        // later entry skips to logging.
        if (frame.labelBits == 0) {
            frame.key = name
            frame.offset = System.currentTimeMillis()
            frame.labelBits = 1
            frame.value = try {
                task!!.invoke(frame)
            } catch (e: Throwable) {
                // A task that throws still has its duration logged before the exception is
                // rethrown.
                logDuration(frame)
                throw e
            }
            // A suspended task returns the marker at once; the duration is logged on the next
            // entry, when the label is 1.
            if (frame.value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        logDuration(frame)
        ResultChecks.throwOnFailure(frame.value)
        return frame.value
    }

    private fun logDuration(frame: SuspendStateMachine) {
        Logger.info("TiviPerf", "name=${frame.key} ms=${System.currentTimeMillis() - frame.offset}")
    }
}
