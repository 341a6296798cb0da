/*
 * Wraps a ScreenDensity and adds two completion flags and a signal channel, so coroutines can wait
 * for input or output to finish. Every unit conversion is forwarded unchanged to density.
 * finishInput and finishOutput set their flag, then send on signal only when signal.isReady() is
 * true. awaitOutputDone returns at once when either flag is already set; otherwise it suspends on
 * signal and sends again after waking. resetAndAwait waits for one signal, then clears both flags
 * so the next round starts from false.
 */
package unnamed

/**
 * 委托给 [density] 的 Density，并可挂起等待输入或输出结束。
 */
class BufferedDensity(@JvmField val density: ScreenDensity) :
    ScreenDensity {
    /**
     * Set by finishOutput and cleared by resetAndAwait; awaitOutputDone returns this value.
     */
    @JvmField
    var outputConfig: Boolean = false

    /**
     * Set by finishInput and cleared by resetAndAwait; it only lets awaitOutputDone skip waiting
     * and is never returned itself.
     */
    @JvmField
    var stop: Boolean = false

    @JvmField
    val signal = UnlimitedChannel()

    override fun density(): Float = density.density()

    override fun toDp(px: Float): Float = density.toDp(px)

    override fun roundToPx(dp: Float): Int = density.roundToPx(dp)

    override fun toSp(px: Float): Long = density.toSp(px)

    override fun toDpSize(px: Long): Long = density.toDpSize(px)

    fun finishInput() {
        stop = true
        // When isReady() is false only the flag changes, but awaitOutputDone reads the flags
        // before it waits, so a later caller still returns without suspending.
        if (signal.isReady()) {
            signal.send(null)
        }
    }

    fun finishOutput() {
        outputConfig = true
        if (signal.isReady()) {
            signal.send(null)
        }
    }

    override fun toPx(dp: Float): Float = density.toPx(dp)

    override fun textToPx(value: Long): Float = density.textToPx(value)

    override fun fontScale(): Float = density.fontScale()

    override fun toPxFromDp(value: Int): Float = density.toPxFromDp(value)

    override fun toPxSize(px: Long): Long = density.toPxSize(px)

    override fun toDpFromPx(value: Long): Float = density.toDpFromPx(value)

    override fun dpToSp(value: Float): Long = density.dpToSp(value)

    fun resetAndAwait(continuation: BaseContinuation?): Any? {
        val frame: ResetContinuation
        // A set high bit on label marks a frame that is being resumed. Clearing the bit and
        // reusing that frame continues at the saved label; any other continuation is wrapped in a
        // fresh ResetContinuation that starts at label 0.
        if (continuation is ResetContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ResetContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        // Label 0 is the first entry and label 1 is the resumption after signal.receive; any other
        // label is rejected.
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            frame.label = 1
            val outcome = signal.receive(frame)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // Both flags are cleared only after a signal has been received, whether receive returned
        // at once or the frame was resumed.
        outputConfig = false
        stop = false
        return VoidResult.INSTANCE
    }

    fun awaitOutputDone(continuation: BaseContinuation?): Any? {
        val frame: AwaitContinuation
        if (continuation is AwaitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = AwaitContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val signal = this.signal
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            // The received null is sent back into the channel, so one finish call can also reach
            // another waiter on the same channel.
            signal.send(null)
        } else {
            ResultChecks.throwOnFailure(result)
            // Example: with outputConfig true it returns true without suspending; with only stop
            // set it returns false without suspending.
            if (!outputConfig && !stop) {
                frame.label = 1
                val outcome = signal.receive(frame)
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                signal.send(null)
            }
        }
        // After being woken by finishInput alone, this is still false; true means output finished.
        return outputConfig
    }
}
