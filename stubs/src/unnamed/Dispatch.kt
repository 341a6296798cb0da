/* Stand-in for kotlinx.coroutines' withContext under the name the decompiled state machines use. */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object Dispatch {
    /** withContext(context, block), resuming [continuation]; COROUTINE_SUSPENDED while it runs. */
    @JvmStatic
    fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: BaseContinuation): Any? =
        suspend { withContext(context, block) }.startCoroutineUninterceptedOrReturn(continuation)
}
