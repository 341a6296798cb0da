/*
 * Pointer-input helpers that wait for the first down and act on it. awaitTapGesture starts a reset
 * job, reports the press, and then waits for an up or a cancellation. Each press-scope step is
 * launched through launchAwaitingReset with that job, and onTap runs only after a consumed up.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

suspend fun AwaitPointerEventScope.handleFirstDown(
    state: GestureState,
    config: GestureConfig,
    onStart: GestureStartCallback,
    onEnd: GestureEndCallback,
    host: GestureHost,
) {
    // requireUnconsumed is false and the Initial pass is used, so a down is seen even if a child
    // later consumes it.
    val down = awaitFirstDown(false, PointerEventPass.Initial)
    handlePointerDown(down, state, config, onStart, onEnd, host)
}

suspend fun AwaitPointerEventScope.awaitTapGesture(
    scope: CoroutineScope,
    onPress: suspend PressScope.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    pressScope: PressScope,
) {
    val resetJob = ComposeTvUtilsKt.startCoroutine(scope, null, CoroutineStart.UNDISPATCHED, DensityAwaitCoroutine(pressScope.density, null, 0), 1)
    val down = awaitFirstDown()
    down.consume()
    if (onPress !== NoPressGesture) {
        scope.launchAwaitingReset(resetJob) { onPress(pressScope, down.position) }
    }
    val upOrCancel = waitForUpOrCancellation(PointerEventPass.Main)
    // null means the gesture was cancelled, so the press scope is cancelled and onTap is skipped.
    if (upOrCancel == null) {
        scope.launchAwaitingReset(resetJob) { pressScope.cancel() }
        return
    }
    upOrCancel.consume()
    scope.launchAwaitingReset(resetJob) { pressScope.release() }
    onTap(upOrCancel.position)
}
