/* Stand-ins for what the gesture and scroll fragments reach: the press scope's signal (a kotlinx Mutex: receive
 * locks, send unlocks, ready while locked), Unit, Compose UI's pointer input (AwaitPointerEventScope fed with pointer
 * changes, Offset, PointerEventPass, awaitFirstDown, waitForUpOrCancellation), the press scope's suspend calls, a
 * drag-like press handler, the semantics scroll-by-offset action FloatEmitter runs, and ScaleFunction's anchors. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The press scope's signal: receive waits for it (lock), send gives it (unlock); ready while someone holds it. */
class UnlimitedChannel {
    private val mutex = Mutex()

    fun isReady(): Boolean = mutex.isLocked

    fun send(@Suppress("UNUSED_PARAMETER") value: Any?) = mutex.unlock()

    /** receive, from a state machine: its value, or COROUTINE_SUSPENDED with the frame resumed later. */
    fun receive(frame: Continuation<Any?>): Any? {
        val lock: suspend () -> Any? = { mutex.lock() }
        return lock.startCoroutineUninterceptedOrReturn(frame)
    }
}

object VoidResult {
    @JvmField
    val INSTANCE = kotlin.Unit
}

/** Offset (packed x, y). */
data class Offset(val x: Float, val y: Float)

enum class PointerEventPass { Initial, Main, Final }

/** A pointer change: where, whether pressed, whether it was cancelled, consumed. */
class PointerInputChange(val position: Offset, val pressed: Boolean, val cancelled: Boolean = false) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

/** AwaitPointerEventScope: the changes of one pointer, in order. */
class AwaitPointerEventScope {
    val changes = Channel<PointerInputChange>(Channel.UNLIMITED)

    suspend fun next(): PointerInputChange = changes.receive()
}

suspend fun AwaitPointerEventScope.awaitFirstDown(requireUnconsumed: Boolean = true, pass: PointerEventPass = PointerEventPass.Main): PointerInputChange {
    while (true) {
        val change = next()
        if (change.pressed && (!requireUnconsumed || !change.isConsumed)) return change
    }
}

/** The up, or null when the gesture is cancelled (or consumed). */
suspend fun AwaitPointerEventScope.waitForUpOrCancellation(pass: PointerEventPass = PointerEventPass.Main): PointerInputChange? {
    while (true) {
        val change = next()
        if (change.cancelled || change.isConsumed) return null
        if (!change.pressed) return change
    }
}

/** PressGestureScope (its reset is DensityAwaitCoroutine): ends it as cancelled or released. */
class PressScope(@JvmField val density: BufferedDensity) {
    fun cancel() = density.finishInput()

    fun release() = density.finishOutput()

    /** tryAwaitRelease: true when released, false when cancelled. */
    suspend fun tryAwaitRelease(): Boolean = suspendCoroutineUninterceptedOrReturn<Any?> { density.awaitOutputDone(it) } as Boolean
}

/** detectTapGestures' onPress default. */
val NoPressGesture: suspend PressScope.(Offset) -> kotlin.Unit = { }

/** Runs block once the reset job is done, started undispatched. */
fun CoroutineScope.launchAwaitingReset(resetJob: Job, block: suspend CoroutineScope.() -> kotlin.Unit): Job =
    launch(start = CoroutineStart.UNDISPATCHED) {
        if (resetJob.isActive) resetJob.join()
        block()
    }

/** A press-and-release gesture handler's parts: its state, slop, and callbacks. */
class GestureState {
    var active = false
}

class GestureConfig

fun interface GestureStartCallback {
    fun onStart(position: Offset)
}

fun interface GestureEndCallback {
    fun onEnd(completed: Boolean)
}

class GestureHost

/** From the down: starts the gesture, and ends it when the pointer goes up (completed) or the gesture is cancelled. */
suspend fun AwaitPointerEventScope.handlePointerDown(
    down: PointerInputChange, state: GestureState, config: GestureConfig, onStart: GestureStartCallback, onEnd: GestureEndCallback, host: GestureHost,
) {
    state.active = true
    onStart.onStart(down.position)
    val up = waitForUpOrCancellation(PointerEventPass.Main)
    state.active = false
    onEnd.onEnd(up != null)
}

/** ScrollByOffset's value: Offset packed in a long. */
class PackedOffset(val packed: Long)

/** Semantics keys. */
object NodeActionKeys {
    val offsetAction = "ScrollByOffset"
}

object NodePropertyKeys {
    val axisRange = "VerticalScrollAxisRange"
}

/** A semantics configuration: its entries by key. */
class NodeConfig {
    val entries = NodeEntries()

    fun valueOf(key: Any): Any? = entries.lookup(key)
}

class NodeEntries : LinkedHashMap<Any, Any?>() {
    fun lookup(key: Any): Any? = get(key)
}

class SemanticsNodeRef {
    val config = NodeConfig()
}

/** The semantics node handle scroll capture works on. */
class NodeHandle {
    val node = SemanticsNodeRef()
}

fun missingValueError(message: String): Throwable = IllegalStateException(message)

/** The scope ScaleFunction measures in: the pixels of a dp. */
class ux3(@JvmField val density: Float)

/** An anchor at a position in dp. */
class gy1(@JvmField val dp: Float)
