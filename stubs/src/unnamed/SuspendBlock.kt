/* Stand-in for kotlin's SuspendLambda (a suspend lambda's frame: create builds it, invokeSuspend runs it, resuming runs it on) under the
 * names the decompiled lambdas use; g is create's obfuscated name. kotlin's own class takes invokeSuspend(Result), which these override as
 * invokeSuspend(Any?) with the raw result, so this one resumes itself; kotlinx.coroutines starts it as the Function2/Function3 it is. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendBlock(@Suppress("UNUSED_PARAMETER") arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation;Any?) has not been overridden")

    open fun g(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = create(completion, value)

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    /** The result of the call it waited on: run on, and hand the outcome (or the failure) to the caller unless it waits again. */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull())
        } catch (e: Throwable) {
            return completion!!.resumeWith(Result.failure(e))
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
