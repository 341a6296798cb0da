/*
 * A three-argument suspend function with two modes, chosen by the constructor used. Mode 0
 * (ScopeOwner) runs a SuspendAction inside a new ChildJob, swapped in as the task state's job and
 * tied to the owner scope's job, and finishes that child afterwards. Mode 1 (ScopeConfig) wraps
 * the first argument in a ScopedInput with the config's context and passes it to the stored
 * TernaryFunction. invoke makes a fresh instance per call and copies its arguments into session,
 * scopeFunc and pending. invokeSuspend clears those fields before the first suspension; in mode 0,
 * pending holds the job across resumption.
 */
package unnamed

class ScopedRunCoroutine : SuspendBlock, TernaryFunction {
    @JvmField
    var resumed: Boolean = false

    /**
     * The TaskState passed to invoke; it is cleared once the body starts.
     */
    @JvmField
    var session: TaskState? = null

    /**
     * In mode 1 it holds the input until the body starts. In mode 0 it holds the ChildJob from the
     * first run until resumption.
     */
    @JvmField
    var pending: Any? = null

    @JvmField
    val scope: Any?

    @JvmField
    val caseIndex: Byte

    /**
     * In mode 0 this is the SuspendAction passed to invoke; in mode 1 it is the block given to the
     * constructor.
     */
    @JvmField
    var scopeFunc: LambdaMarker? = null

    constructor(f: ScopeOwner, completion: BaseContinuation?) : super(3, completion) {
        this.caseIndex = 0
        this.scope = f
    }

    constructor(bp: TernaryFunction, zz: ScopeConfig, completion: BaseContinuation?) : super(3, completion) {
        this.caseIndex = 1
        this.scopeFunc = bp
        this.scope = zz
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = VoidResult.INSTANCE
        return when (caseIndex.toInt()) {
            0 -> {
                val state = p1 as TaskState?
                val action = p2 as SuspendAction?
                val completion = p3 as BaseContinuation?
                val coroutine = ScopedRunCoroutine(scope as ScopeOwner, completion)
                coroutine.session = state
                coroutine.scopeFunc = action
                coroutine.invokeSuspend(unit)
            }

            else -> {
                // In mode 1 the first argument is the input and the second is the state, unlike
                // mode 0, where the state comes first.
                val state = p2 as TaskState?
                val completion = p3 as BaseContinuation?
                val coroutine = ScopedRunCoroutine(scopeFunc as TernaryFunction, scope as ScopeConfig, completion)
                coroutine.pending = p1
                coroutine.session = state
                coroutine.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (caseIndex.toInt()) {
            0 -> {
                val state = session
                val action = scopeFunc as SuspendAction?
                val job: ChildJob
                var failure: Throwable? = null
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                    val parent = state!!.job
                    // The new child job takes the task state's current job as its parent.
                    job = ChildJob(parent)
                    val parentJob =
                        (scope as ScopeOwner).coroutineScope.coroutineContext.get(JobKeys.JOB) as JobHandle
                    // The child job and the parent's completion are linked both ways.
                    val registration = parentJob.invokeOnCompletion(CompletionHandler(job, 18))
                    job.invokeOnCompletion(CompletionHandler(registration, 19))
                    var outcome: Any? = null
                    try {
                        // The child replaces the state's job, so code run by the action sees the
                        // child as the current job.
                        state.job = job
                        session = null
                        scopeFunc = null
                        // The job is kept in pending because the resumed path has no other way to
                        // find it.
                        pending = job
                        resumed = true
                        outcome = action!!.run(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A synchronous throw from the action skips this early return and reaches the
                    // failure handling below.
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = pending as ChildJob
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    try {
                        // On failure the job is made completing with a FailedState. The finally
                        // block still finishes it while the exception propagates to the caller.
                        job.makeCompleting(FailedState(failure, false))
                        throw failure
                    } finally {
                        job.finish()
                    }
                }
                // On normal completion, or after a resumption without failure, the child is
                // finished and Unit is returned.
                job.finish()
                VoidResult.INSTANCE
            }

            else -> {
                val input = pending as InputScope?
                val state = session
                var outcome: Any? = result
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = scopeFunc as TernaryFunction
                    // The raw input is wrapped together with the config's context before the block
                    // sees it.
                    val scoped = ScopedInput(input, (scope as ScopeConfig).context)
                    pending = null
                    session = null
                    resumed = true
                    // The block runs with this frame as its continuation, and its result or marker
                    // is returned unchanged.
                    outcome = block.invoke(scoped, state, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
        }
    }
}
