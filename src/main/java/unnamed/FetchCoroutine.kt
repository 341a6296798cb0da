/*
 * Holds seven suspend bodies, and caseIndex picks which one runs. Case 0 refreshes an account
 * through the view model's ingest engine. Case 1 awaits a channel request, case 2 collects account
 * changes into a SyncCollector, case 3 applies a settings update to prefs, case 4 loads ids, case
 * 5 emits one item into a sink, and case 6 runs an AwaitLambda on a host's effect context, then
 * clears a view's composition tag. invoke calls create to copy the state into a fresh instance,
 * then runs that instance's invokeSuspend; resumed separates the first run from a resumption.
 */
package unnamed

import android.view.View
import com.quadevo.tiviremote.R

class FetchCoroutine : SuspendBlock, BinaryFunction {
    @JvmField
    var resumed: Boolean = false

    @JvmField
    val caseIndex: Byte

    /**
     * Its meaning depends on caseIndex. Cases 2 and 5 set it to null before they suspend.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Fixed per instance; its type depends on caseIndex, for example an AccountRecord in case 0 or
     * a View in case 6.
     */
    @JvmField
    val argument: Any?

    constructor(
        receiver: Any?,
        argument: Any?,
        completion: BaseContinuation?,
        caseIndex: Byte
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    // The receiver is set later by create().
    constructor(argument: Any?, completion: BaseContinuation?, caseIndex: Byte) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as BaseContinuation?, p1) as FetchCoroutine).invokeSuspend(VoidResult.INSTANCE)

    /**
     * Cases 0, 1 and 4 copy this instance's receiver. Cases 2, 3 and 5 take the first argument
     * passed to invoke as the new receiver instead.
     */
    override fun create(completion: BaseContinuation?, value: Any?): BaseContinuation =
        when (caseIndex.toInt()) {
            0 -> FetchCoroutine(receiver, argument, completion, 0)
            1 -> FetchCoroutine(receiver, argument, completion, 1)
            2 -> {
                val coroutine = FetchCoroutine(argument, completion, 2)
                coroutine.receiver = value
                coroutine
            }

            3 -> {
                val coroutine = FetchCoroutine(argument, completion, 3)
                coroutine.receiver = value
                coroutine
            }

            4 -> FetchCoroutine(receiver, argument, completion, 4)
            5 -> {
                val coroutine = FetchCoroutine(argument, completion, 5)
                coroutine.receiver = value
                coroutine
            }

            else -> FetchCoroutine(receiver, argument, completion, 6)
        }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = VoidResult.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (caseIndex.toInt()) {
            0 -> {
                var value: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The repository is resolved from the view model's container each time the
                    // body starts.
                    val repository = (receiver as PlayerViewModel).container.ingestEngine()
                    val id = (argument as AccountRecord).id
                    resumed = true
                    // The refresh runs through callFrom with this frame, so a suspension resumes
                    // this instance with resumed already true.
                    if (callFrom(this) { repository.refresh(id, false) } === suspended) {
                        value = suspended
                    }
                }
                value
            }

            1 -> {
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
                    val channel = receiver as ChannelCore
                    val request = argument as ChannelRequest
                    val task = ChannelRequestTask(request)
                    resumed = true
                    // Long.MAX_VALUE is passed as the timeout, and whatever awaitWithTimeout
                    // returns becomes this coroutine's result.
                    outcome = ChannelCalls.awaitWithTimeout(channel, task, Long.MAX_VALUE, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            2 -> {
                val manager = argument as SyncManager
                val scope = receiver as ScopeHandle?
                var value: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The accounts source is wrapped in an adapter and an operator, combined, and
                    // collected by a SyncCollector that holds the manager and scope.
                    val changes = manager.appContainer.accountRepository.accounts
                    val adapter = FlowAdapter(changes, 2)
                    val operator = FlowOperator(24)
                    val flow = CombinedFlow(adapter, operator)
                    val collector = SyncCollector(manager, scope)
                    // The collector already holds its own reference to the scope, so the field is
                    // cleared before collection may suspend.
                    receiver = null
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        value = suspended
                    }
                }
                value
            }

            3 -> {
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
                    val prefs = receiver as EditablePrefs
                    val settings = argument as SettingsRepository
                    resumed = true
                    // The value returned by update, or the suspension marker, is the coroutine's
                    // result.
                    outcome = settings.update(prefs, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            4 -> {
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val settings = receiver as SettingsRepository
                    resumed = true
                    // The value returned by loadIds is discarded; this case always completes with
                    // Unit.
                    if (settings.loadIds(this) === suspended) {
                        return suspended
                    }
                }
                unit
            }

            5 -> {
                // The item is read into a local before receiver is cleared, so emit still gets the
                // value.
                val item = receiver
                var value: Any? = unit
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = argument as ValueSink
                    receiver = null
                    resumed = true
                    if (sink.emit(item, this) === suspended) {
                        value = suspended
                    }
                }
                value
            }

            else -> {
                val host = receiver as CompositionHost
                val view = argument as View
                var failure: Throwable? = null
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // The failure is held rather than thrown at once, so the composition tag
                        // below is cleared before it is rethrown.
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        resumed = true
                        val outcome = CoroutineHelpers.runIn(host.effectContext, AwaitLambda(2, null, 6), this)
                        // A result from runIn that is not the marker is treated as Unit; only a
                        // real suspension returns early.
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The view's composition context is cleared on both normal and failed completion.
                if (failure != null) {
                    // The tag is cleared only while it still points at this host, so a context set
                    // by a different host is left in place.
                    if (ViewTags.compositionContextOf(view) === host) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw failure
                }
                if (ViewTags.compositionContextOf(view) === host) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                unit
            }
        }
    }
}
