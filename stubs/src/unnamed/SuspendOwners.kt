/* Stand-ins for the unidentified library suspend functions whose frames the project holds (SuspendFunctionState, ResumableCoroutine, ResumableSuspend, DelegatingContinuation, DecodeContinuation), and for the types of the locals those frames spill: re-entered by a resumed frame, each ends with the value the frame was resumed with. */
package unnamed

import kotlin.coroutines.Continuation

private fun resumedWith(result: Any?): Any? {
    ResultChecks.throwOnFailure(result)
    return result
}

object SuspendCalls {
    @JvmStatic
    fun callSuspend(owner: Any?, scope: Any?, value: Long, sink: Function1<*, *>?, continuation: Continuation<*>): Any? =
        resumedWith((continuation as SuspendFunctionState).result)
}

object CoroutineSupport {
    @JvmStatic
    fun resume(owner: Any?, value: Long, continuation: Continuation<*>): Any? = resumedWith((continuation as ResumableCoroutine).result)
}

object StateMachine {
    @JvmStatic
    fun run(owner: Any?, state: Any?, value: Any?, continuation: Continuation<*>): Any? = resumedWith((continuation as ResumableSuspend).result)
}

object TextDecoding {
    @JvmStatic
    fun decode(input: Any?, charset: Any?, continuation: Continuation<*>): Any? = resumedWith((continuation as DecodeContinuation).input)
}

open class SuspendOwner {
    open fun resume(value: Any?, continuation: Continuation<*>): Any? = resumedWith((continuation as DelegatingContinuation).result)
}

class Owner

class Scope

class Label

class LastCallState

class ResumableSuspendState
