/* Stand-ins for the kotlinx.coroutines scheduler pieces the default dispatcher names (internal in kotlinx): CoroutineScheduler (a thread pool) and TasksKt (its sizes). */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** CoroutineScheduler: a pool of named threads; dispatch hands it a block (the flags, tail dispatch and blocking hints, are not kept apart). */
class CoroutineScheduler(corePoolSize: Int, maxPoolSize: Int, idleWorkerKeepAliveNs: Long, schedulerName: String) : Executor {
    private val count = AtomicInteger()
    private val pool = ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, LinkedBlockingQueue()) { runnable ->
        Thread(runnable, "$schedulerName-worker-${count.incrementAndGet()}").apply { isDaemon = true }
    }.apply { allowCoreThreadTimeOut(true) }

    override fun execute(command: Runnable) = pool.execute(command)

    companion object {
        @JvmStatic
        fun dispatch(scheduler: CoroutineScheduler, block: Runnable, flags: Int) = scheduler.execute(block)
    }
}

/** The scheduler's sizes: its name, the core pool (the processors, at least 2), the maximum pool, the idle keep-alive in ns. */
object TasksKt {
    @JvmField
    val DEFAULT_SCHEDULER_NAME = "DefaultDispatcher"

    @JvmField
    val CORE_POOL_SIZE = maxOf(2, Runtime.getRuntime().availableProcessors())

    @JvmField
    val MAX_POOL_SIZE = 2097150

    @JvmField
    val IDLE_WORKER_KEEP_ALIVE_NS = TimeUnit.SECONDS.toNanos(60)
}
