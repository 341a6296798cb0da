/* Stand-in for androidx.work (served only as an AAR): runs a periodic worker in this process, once every period. */
package androidx.work

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs each uniquely named periodic worker on a coroutine loop in this process, a new worker each
 * period; unlike WorkManager, nothing outlives the process.
 */
class WorkerParameters(val tags: Set<String> = emptySet())

/** A worker whose [doWork] answers ListenableWorker.Result.Success or Failure. */
abstract class CoroutineWorker(context: Context, val params: WorkerParameters) : ListenableWorker() {
    val applicationContext: Context = context.applicationContext

    abstract suspend fun doWork(): Any
}

enum class ExistingPeriodicWorkPolicy { KEEP, REPLACE }

class PeriodicWorkRequest private constructor(val workerClass: Class<out CoroutineWorker>, val periodMillis: Long) {
    class Builder(private val workerClass: Class<out CoroutineWorker>, private val interval: Long, private val unit: TimeUnit) {
        /**
         * Keeps any interval; WorkManager raises those under 15 minutes to 15.
         */
        fun build() = PeriodicWorkRequest(workerClass, unit.toMillis(interval))
    }
}

class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val works = ConcurrentHashMap<String, Job>()

    fun enqueueUniquePeriodicWork(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        if (policy == ExistingPeriodicWorkPolicy.KEEP && works[name]?.isActive == true) return
        works.remove(name)?.cancel()
        works[name] = scope.launch {
            while (isActive) {
                delay(request.periodMillis)
                val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(setOf(name)))
                runCatching { worker.doWork() }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager =
            synchronized(this) {
                instance?.takeIf { it.context === context.applicationContext }
                    ?: WorkManager(context.applicationContext).also { instance = it }
            }
    }
}
