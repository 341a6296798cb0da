/* Stand-ins for the kotlinx.coroutines dispatcher types the dispatcher fragments name, handing on to kotlinx's own: TaskDispatcher (a CoroutineDispatcher), EmptyContext and DispatchSupport (isDispatchNeeded, dispatch), dm0 (CoroutineDispatcher with x = limitedParallelism), ad1 (SchedulerCoroutineDispatcher), bm0 (CoroutineContext), jm0 (CoroutineScheduler, a thread pool) and ke5 (its sizes). */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class TaskDispatcher(@JvmField val dispatcher: CoroutineDispatcher) {
    override fun toString() = dispatcher.toString()
}

class EmptyContext private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyContext()
    }
}

object DispatchSupport {
    @JvmStatic
    fun isDispatchNeeded(dispatcher: TaskDispatcher, context: EmptyContext): Boolean = dispatcher.dispatcher.isDispatchNeeded(EmptyCoroutineContext)

    @JvmStatic
    fun dispatch(dispatcher: TaskDispatcher, context: EmptyContext, block: Runnable) = dispatcher.dispatcher.dispatch(EmptyCoroutineContext, block)
}

/** CoroutineContext: the context a dispatch is asked for. */
class bm0(@JvmField val context: CoroutineContext)

/** CoroutineDispatcher: i dispatch, r dispatchYield, x limitedParallelism. */
abstract class dm0 : CoroutineDispatcher() {
    abstract fun i(context: bm0, block: Runnable)

    open fun r(context: bm0, block: Runnable) = i(context, block)

    open fun x(parallelism: Int): dm0 {
        val limited = limitedParallelism(parallelism)
        return object : dm0() {
            override fun i(context: bm0, block: Runnable) = limited.dispatch(context.context, block)
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) = i(bm0(context), block)
}

/** SchedulerCoroutineDispatcher: B is its executor. */
abstract class ad1 : dm0(), AutoCloseable {
    abstract fun B(): Executor
}

/** CoroutineScheduler: a pool of named threads; f dispatches a block (the flags, tail dispatch and blocking hints, are not kept apart). */
class jm0(corePoolSize: Int, maxPoolSize: Int, idleWorkerKeepAliveNs: Long, schedulerName: String) : Executor {
    private val count = AtomicInteger()
    private val pool = ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, LinkedBlockingQueue()) { runnable ->
        Thread(runnable, "$schedulerName-worker-${count.incrementAndGet()}").apply { isDaemon = true }
    }.apply { allowCoreThreadTimeOut(true) }

    override fun execute(command: Runnable) = pool.execute(command)

    companion object {
        @JvmStatic
        fun f(scheduler: jm0, block: Runnable, flags: Int) = scheduler.execute(block)
    }
}

/** The scheduler's sizes: a the name, c the core pool (the processors, at least 2), d the maximum pool, e the idle keep-alive in ns. */
object ke5 {
    @JvmField
    val a = "DefaultDispatcher"

    @JvmField
    val c = maxOf(2, Runtime.getRuntime().availableProcessors())

    @JvmField
    val d = 2097150

    @JvmField
    val e = TimeUnit.SECONDS.toNanos(60)
}
