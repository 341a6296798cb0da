/* Stand-ins for what the suspend-lambda family (ScopedRunCoroutine, FetchCoroutine, CoroutineTask, ...) reaches, handing on to
 * kotlinx.coroutines and ktor-io: a suspend call made from a state machine, ktor's request lifecycle pieces (the request's job,
 * its proceed, the client's scope, the Send hook's sender) and kotlinx Job pieces under the names the decompiled lambdas use; for
 * ScrollFlingEffect (DefaultFlingBehavior's fling) Compose's SuspendLambda (jb5), ScrollScope (rr4), FloatRef (pf4), AnimationState (pe),
 * DecayAnimation over a FloatDecayAnimationSpec (qq0), animate on the context's frame clock, and the per-frame scroll block (yv); for
 * FetchCoroutine ktor-io's copyTo (ChannelCalls), kotlinx flow pieces (FlowAdapter, FlowOperator, CombinedFlow, ValueSink) and Compose
 * UI's window recomposer cleanup (CompositionHost, AwaitLambda, CoroutineHelpers, ViewTags); for StartRoutine (Compose foundation's
 * text drag gestures) the pointer input scope (o24), the drag observer (tf5), coroutineScope (Pipeline),
 * awaitEachGesture and detectDragGestures (Transfer) with their callbacks; for CoroutineTask's session refresh (supabase-kt auth) the
 * auth client (ao: logger d, events g, status q), its logger (g90, pk2, j13), the session (ai4), its status and event (mw4, kn), the clock
 * (f82) and the expiry (AuthInstant); and its two unidentified kinds' types (qv2, zx4, gn, wz, op4). */
package unnamed

import androidx.compose.runtime.mutableStateOf
import android.view.View
import com.quadevo.tiviremote.R
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A suspend call from a state machine: its value, or COROUTINE_SUSPENDED with [frame] resumed later. */
fun callFrom(frame: BaseContinuation, block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(frame)

/** ktor's HttpRequestBuilder as the lifecycle hook sees it: the request's execution context (its Job). */
class TaskState(@JvmField var job: Job)

/** A handler lambda (a hook's proceed, or the Send hook's user handler). */
typealias LambdaMarker = Function<Any?>

/** The hook's proceed(): runs the rest of the request. */
class SuspendAction(private val proceed: suspend () -> Any?) : LambdaMarker {
    fun run(frame: BaseContinuation): Any? = callFrom(frame, proceed)
}

typealias JobHandle = Job

object JobKeys {
    @JvmField
    val JOB: CoroutineContext.Key<Job> = Job
}

/** SupervisorJob(parent): the request's job, completed or failed when the request ends. */
class ChildJob(parent: Job?) : CompletableJob by SupervisorJob(parent) {
    fun makeCompleting(state: FailedState) = completeExceptionally(state.cause)

    fun finish() = complete()
}

class FailedState(@JvmField val cause: Throwable, @Suppress("UNUSED_PARAMETER") handled: Boolean)

/** attachToClientEngineJob's handlers: 18, the client's job ended (cancel the request's job, or complete it); 19, the request's job ended (let go of the first). */
class CompletionHandler(private val target: Any, private val kind: Int) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        when {
            kind == 19 -> (target as DisposableHandle).dispose()
            cause != null -> (target as Job).cancel("Engine failed", cause)
            else -> (target as CompletableJob).complete()
        }
    }
}

/** The Send hook: the client's context, and the HttpSend sender it wraps with it. */
class ScopeConfig(@JvmField val context: CoroutineContext)

interface InputScope

class ScopedInput(@JvmField val input: InputScope?, @JvmField val context: CoroutineContext)

/** Compose's SuspendLambda under its obfuscated names: q is invokeSuspend, g create. */
abstract class jb5(arity: Int, completion: BaseContinuation?) : SuspendBlock(arity, completion) {
    abstract fun q(result: Any?): Any?

    override fun invokeSuspend(result: Any?): Any? = q(result)
}

/** kotlin-stdlib facade: x = Result's throwOnFailure, p = a lazy value's getValue(thisRef, property). */
object g43 {
    @JvmStatic
    fun x(result: Any?) = ResultChecks.throwOnFailure(result)

    @JvmStatic
    fun p(value: NotNullLazyValue, property: DelegatedProperty) = value.value.value
}

/** ScrollScope: scrollBy(pixels) answers the pixels consumed. */
fun interface rr4 {
    fun scrollBy(pixels: Float): Float
}

/** FloatDecayAnimationSpec: where a value thrown at initialVelocity is, and how fast, playTimeNanos later; and when it stops. */
interface FloatDecaySpec {
    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float

    fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long
}

/** DefaultFlingBehavior; a is its flingDecay. */
class gt0(@JvmField val a: FloatDecaySpec)

/** kotlin's Ref.FloatRef. */
class pf4 {
    @JvmField
    var n = 0f
}

/** AnimationState<Float>: its converter (n), value (o), velocity (p), and whether it runs. */
class pe(initialValue: Float, initialVelocity: Float) {
    @JvmField
    val n = FloatVectorConverter

    @JvmField
    val o = mutableStateOf(initialValue)

    @JvmField
    var p = AnimationVector1D(initialVelocity)

    var isRunning = false
}

/** DecayAnimation(spec, Float.VectorConverter, initialValue, initialVelocityVector). */
class qq0(private val spec: FloatDecaySpec, @Suppress("UNUSED_PARAMETER") converter: Any?, private val initialValue: Float, initialVelocity: AnimationVector1D) {
    private val velocity = initialVelocity.value

    val durationNanos = spec.getDurationNanos(initialValue, velocity)

    fun valueAt(playTimeNanos: Long) = spec.getValueFromNanos(playTimeNanos, initialValue, velocity)

    fun velocityAt(playTimeNanos: Long) = spec.getVelocityFromNanos(playTimeNanos, initialValue, velocity)
}

/** AnimationState.animate: each frame of the context's clock moves the state along the animation and runs block, until the animation ends or block cancels it. */
suspend fun animate(state: pe, animation: qq0, startTimeNanos: Long, block: yv): Any? {
    val clock = FrameClock.monotonicFrameClock(coroutineContext)
    var start = startTimeNanos
    state.isRunning = true
    while (state.isRunning) {
        clock.withFrameNanos { frameTimeNanos ->
            if (start == Long.MIN_VALUE) start = frameTimeNanos
            val playTime = frameTimeNanos - start
            state.o.value = animation.valueAt(playTime)
            state.p = AnimationVector1D(animation.velocityAt(playTime))
            if (playTime >= animation.durationNanos) state.isRunning = false
            block(state)
        }
    }
    return kotlin.Unit
}

/** performFling's frame: scroll by the change since the last frame, keep the velocity left, stop when the scroll consumes not all of it. */
class yv(private val lastValue: pf4, private val scrollScope: rr4, private val velocityLeft: pf4, @Suppress("UNUSED_PARAMETER") behavior: gt0, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    (pe) -> kotlin.Unit {
    override fun invoke(state: pe) {
        val delta = state.o.value - lastValue.n
        val consumed = scrollScope.scrollBy(delta)
        lastValue.n = state.o.value
        velocityLeft.n = state.p.value
        if (abs(delta - consumed) > 0.5f) state.isRunning = false
    }
}

/** ktor's ByteReadChannel, and the ByteWriteChannel a copy goes to. */
typealias ChannelCore = ByteReadChannel
typealias ChannelRequest = ByteWriteChannel

class ChannelRequestTask(@JvmField val channel: ChannelRequest)

object ChannelCalls {
    /** source.copyTo(task's channel, limit), from a state machine. */
    @JvmStatic
    fun awaitWithTimeout(source: ChannelCore, task: ChannelRequestTask, limit: Long, frame: BaseContinuation): Any? =
        callFrom(frame) { source.copyTo(task.channel, limit) }
}

typealias ScopeHandle = CoroutineScope
typealias ValueSink = FlowCollector<Any?>

/** The changes after the current value. */
class FlowAdapter(flow: Flow<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> by flow.drop(1)

/** The merged operator lambda: a change, as the signal it gives (Unit). */
class FlowOperator(@Suppress("UNUSED_PARAMETER") kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(change: Any?): Any? = kotlin.Unit
}

/** upstream.map(operator). */
class CombinedFlow(upstream: Flow<Any?>, operator: FlowOperator) : Flow<Any?> by upstream.map({ operator(it) })

/** collect and emit, from a state machine. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, frame: BaseContinuation): Any? = callFrom(frame) { collect(collector) }

fun FlowCollector<Any?>.emit(value: Any?, frame: BaseContinuation): Any? = callFrom(frame) { emit(value) }

/** The window's Recomposer: its effect context (its Job among it). */
class CompositionHost(@JvmField val effectContext: CoroutineContext)

/** Recomposer.join(): waits, in the recomposer's effect context, until the recomposer ends. */
class AwaitLambda(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = awaitCancellation()
}

object CoroutineHelpers {
    /** withContext(context, block), from a state machine. */
    @JvmStatic
    fun runIn(context: CoroutineContext, block: AwaitLambda, frame: BaseContinuation): Any? = Dispatch.runOn(context, { block(this) }, frame)
}

object ViewTags {
    /** View.compositionContext: the composition context the view's tag holds. */
    @JvmStatic
    fun compositionContextOf(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}

/** DataStore's MutablePreferences, as the settings lambdas are handed them. */
interface EditablePrefs

/** The settings store those lambdas call, in its compiled form (each suspend call takes the caller's frame). No part of the app keeps its settings so: they live in LocalConfigStore. */
interface SettingsRepository {
    fun update(prefs: EditablePrefs, frame: BaseContinuation): Any?

    fun loadIds(frame: BaseContinuation): Any?
}

/** PointerInputScope: each gesture detector started on it sees every pointer change sent. */
class o24 {
    private val detectors = CopyOnWriteArrayList<AwaitPointerEventScope>()

    fun newDetector() = AwaitPointerEventScope().also { detectors += it }

    fun send(change: PointerInputChange) = detectors.forEach { it.changes.trySend(change) }
}

/** TextDragObserver; onConfirm is its onStop. */
interface tf5 : CancelableCallback {
    fun onDown(position: Offset)
    fun onUp()
    fun onStart(position: Offset)
    fun onDrag(delta: Offset)
}

object Pipeline {
    /** coroutineScope { task }. */
    suspend fun runPipeline(task: CoroutineTask): Any? = coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { task.invoke(this, it) } }
}

/** One press: the down, then the up (or its cancel). */
class SinkTask(private val sink: tf5, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    suspend fun run(pointer: AwaitPointerEventScope) {
        sink.onDown(pointer.awaitFirstDown(false).position)
        pointer.waitForUpOrCancellation()
        sink.onUp()
    }
}

/** detectDragGestures' arguments: touch slop awaited, onDragStart, onDrag, onDragCancel, onDragEnd, orientation. */
class LaunchCoroutine(
    @Suppress("UNUSED_PARAMETER") awaitSlop: ResultHolder, @JvmField val onStart: WriteStep, @JvmField val onDrag: SinkHolder,
    @JvmField val onCancel: CallbackInvoker, @JvmField val onEnd: TagStep, @Suppress("UNUSED_PARAMETER") orientation: Any?,
)

class ResultHolder(@Suppress("UNUSED_PARAMETER") kind: Int)

class SinkAction(private val sink: tf5, @Suppress("UNUSED_PARAMETER") kind: Int) : (Offset) -> kotlin.Unit {
    override fun invoke(position: Offset) = sink.onStart(position)
}

class WriteStep(private val action: SinkAction, @Suppress("UNUSED_PARAMETER") kind: Int) : (Offset) -> kotlin.Unit {
    override fun invoke(position: Offset) = action(position)
}

class SinkHolder(private val sink: tf5, @Suppress("UNUSED_PARAMETER") kind: Int) : (Offset) -> kotlin.Unit {
    override fun invoke(delta: Offset) = sink.onDrag(delta)
}

class TagStep(private val end: CallbackInvoker, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> kotlin.Unit {
    override fun invoke() {
        end.invoke()
    }
}

object Transfer {
    /** awaitEachGesture(press). */
    suspend fun transfer(source: o24, press: SinkTask) {
        val pointer = source.newDetector()
        while (true) press.run(pointer)
    }

    /** detectDragGestures: after the down, the first move starts the drag, each move drags by its change, the up ends it, a cancel cancels it. */
    suspend fun transfer(source: o24, drag: LaunchCoroutine) {
        val pointer = source.newDetector()
        while (true) {
            var last = pointer.awaitFirstDown(false).position
            var started = false
            while (true) {
                val change = pointer.next()
                if (change.cancelled || !change.pressed) {
                    if (started) if (change.cancelled) drag.onCancel.invoke() else drag.onEnd()
                    break
                }
                if (!started) drag.onStart(last)
                started = true
                drag.onDrag(Offset(change.position.x - last.x, change.position.y - last.y))
                last = change.position
            }
        }
    }
}

/** The session a refresh is about. */
class ai4

/** SessionStatus.RefreshFailure, and the AuthEvent emitted for the session. */
class mw4(@JvmField val session: ai4)

class kn(@JvmField val session: ai4)

enum class j13 { DEBUG, INFO, WARNING, ERROR }

/** SupabaseLogger: a is isLoggable, b log(level, tag, throwable, message). */
interface pk2 {
    fun a(level: j13): Boolean

    fun b(level: j13, tag: String?, throwable: Throwable?, message: String)
}

/** The auth client's log context: its tag (p) and logger (q). */
class g90(@JvmField val p: Any?, @JvmField val q: Any?)

/** The auth client's events: q emits one. */
class AuthEvents {
    val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    fun q(event: Any?) = flow.tryEmit(event)
}

/** supabase-kt's AuthImpl, as the refresh lambda sees it: its log context (d), its events (g), the session status it sets (q). */
class ao(@JvmField val d: g90) {
    @JvmField
    val g = AuthEvents()

    var status: Any? = null
        private set

    fun q(status: Any?) {
        this.status = status
    }

    companion object {
        @JvmField
        var p = 0
    }
}

/** An instant in epoch milliseconds; a is compareTo. */
class AuthInstant(@JvmField val epochMillis: Long) {
    fun a(other: AuthInstant): Int = epochMillis.compareTo(other.epochMillis)
}

/** Clock.System: u is now(). */
class AuthClock {
    fun u() = AuthInstant(System.currentTimeMillis())
}

object f82 {
    @JvmField
    val a = AuthClock()
}

/** Unidentified library pieces CoroutineTask's kinds 4 and 5 hand values to: qv2 takes a pair (zx4 of gn and wz), op4 holds the store (o). */
fun interface qv2 {
    fun a(value: zx4)
}

class gn

class wz

class zx4(@JvmField val a: gn, @JvmField val b: wz)

class op4(@JvmField val o: Any?)
