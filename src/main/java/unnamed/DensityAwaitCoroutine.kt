/*
 * A two-argument suspend lambda whose body awaits density.resetAndAwait and then completes with
 * Unit. invoke builds a fresh instance through create with the given completion and starts it at
 * once. resumed tells the first run apart from a resumption after resetAndAwait suspended.
 */
package unnamed

class DensityAwaitCoroutine(
    @JvmField val density: BufferedDensity,
    completion: BaseContinuation?,
    @JvmField val caseIndex: Byte
) : SuspendBlock(2, completion), BinaryFunction {
    @JvmField
    var resumed: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as BaseContinuation?, p1) as DensityAwaitCoroutine).invokeSuspend(VoidResult.INSTANCE)

    override fun create(completion: BaseContinuation?, value: Any?): BaseContinuation =
        when (caseIndex.toInt()) {
            // Both branches build an instance with the same density and differ only in the stored
            // caseIndex.
            0 -> DensityAwaitCoroutine(density, completion, 0)
            else -> DensityAwaitCoroutine(density, completion, 1)
        }

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = VoidResult.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (resumed) {
            if (resumed) {
                ResultChecks.throwOnFailure(result)
            } else {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                value = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            resumed = true
            // If resetAndAwait suspends, the marker is returned. On resume, the result is only
            // checked for failure, and Unit is returned.
            if (density.resetAndAwait(this) === suspended) {
                value = suspended
            }
        }
        return value
    }
}
