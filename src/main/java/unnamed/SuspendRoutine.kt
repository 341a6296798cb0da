package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Nothing is saved when settings hold no host, but accounts are still refreshed first.
 */
private suspend fun refreshAndSaveHost(container: AppContainer) {
    // refresh аккаунтов, потом сохраняем host (если он есть)
    container.accountRepository.refreshAccounts()
    // The settings' host: a top-level "host" key of the config file, which the model keeps only in its raw object.
    val host = container.configStore.config.raw["host"]?.jsonPrimitive?.contentOrNull ?: return
    container.hostStore().save(host)
}

private suspend fun loadSession(manager: SessionManager) {
    val config = manager.config
    val logContext = manager.logContext
    // Each message is logged only when INFO is loggable.
    if (logContext.logger.isLoggable(LogLevel.INFO)) {
        logContext.logger.log(LogLevel.INFO, logContext.tag, null, "Loading session from storage...")
    }
    // The restore result only picks the log message; whether listeners are notified depends solely
    // on config.notifyOnLoad.
    if (manager.restoreSession(config.storage, true)) {
        if (logContext.logger.isLoggable(LogLevel.INFO)) {
            logContext.logger.log(LogLevel.INFO, logContext.tag, null, "Successfully loaded session from storage!")
        }
    } else {
        if (logContext.logger.isLoggable(LogLevel.INFO)) {
            logContext.logger.log(LogLevel.INFO, logContext.tag, null, "No session found in storage.")
        }
    }
    if (!config.notifyOnLoad) return
    SessionNotifier.onSessionLoaded(manager)
}

// Бесконечный цикл: ждём сигнал, затем, если есть таймер, ждём кадр и отменяем таймер.
private suspend fun pollLoop(poller: Poller) {
    while (true) {
        poller.signal?.await()
        if (poller.timer != null) {
            Launcher.launchIn(coroutineContext).execute(ValueTask(ValueStep(21), 2))
            poller.timer?.let { (it as TimerImpl).cancel() }
        }
    }
}

private suspend fun delayedAction(action: DelayedAction) {
    // The action runs only after the configured delay has elapsed, and always with false.
    delayMillis(action.config.timing.delay)
    action.execute(false)
}

private suspend fun runPointerHandler(target: PointerInputTarget) {
    with(target.handler) { target.invoke() }
}
