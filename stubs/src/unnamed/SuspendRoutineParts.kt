/* Stand-ins for the library pieces SuspendRoutine's private functions name (nothing calls those functions; these let
 * them compile and do the plain work their names say): supabase-kt auth's session loading (a session manager with its
 * config, log context and restore; LogLevel is supabase-kt's own), the session-loaded notice, a poller waiting on a
 * signal then a frame before cancelling its timer, a delayed action (kotlinx `delay`) and Compose's suspending
 * pointer-input target. */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

typealias LogLevel = io.github.jan.supabase.logging.LogLevel

class SessionLogger(private val level: LogLevel) {
    fun isLoggable(level: LogLevel): Boolean = this.level != LogLevel.NONE && level >= this.level

    fun log(level: LogLevel, tag: String, error: Throwable?, message: String) {
        if (level >= LogLevel.WARNING) AppLog.warn(tag, message + (error?.let { ": $it" } ?: "")) else AppLog.info(tag, message)
    }
}

class SessionLogContext(val logger: SessionLogger, val tag: String)

class SessionConfig(val storage: io.github.jan.supabase.auth.SessionManager, val notifyOnLoad: Boolean)

/** The session manager: restores the session kept in [SessionConfig.storage]; true when one was there. */
class SessionManager(val config: SessionConfig, val logContext: SessionLogContext) {
    var session: Any? = null

    suspend fun restoreSession(storage: io.github.jan.supabase.auth.SessionManager, notify: Boolean): Boolean {
        session = storage.loadSession()
        return session != null
    }
}

object SessionNotifier {
    val loaded = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    fun onSessionLoaded(manager: SessionManager) {
        loaded.value = manager.session
    }
}

class Poller(val signal: Deferred<*>?, val timer: Job?)

typealias TimerImpl = Job

class ValueStep(val id: Int)

class ValueTask(val step: ValueStep, val kind: Int)

/** Runs a task on the given context after its next frame. */
class Launcher(private val context: CoroutineContext) {
    suspend fun execute(task: ValueTask): ValueTask = withContext(context) { withFrameNanos { task } }

    companion object {
        fun launchIn(context: CoroutineContext) = Launcher(context)
    }
}

class DelayTiming(val delay: Long)

class DelayConfig(val timing: DelayTiming)

class DelayedAction(val config: DelayConfig, private val action: (Boolean) -> Unit) {
    fun execute(immediate: Boolean) = action(immediate)
}

suspend fun delayMillis(millis: Long) = delay(millis)

class PointerInputTarget(val handler: Any?, private val block: suspend () -> Unit) {
    suspend fun invoke() = block()
}
