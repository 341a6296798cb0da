/*
 * Exercises several coroutine pieces in one test. Repository.execute runs named steps, and
 * DefaultDispatcher and DispatchExecutor send work to default worker threads. BufferedCollector
 * sends emitted values into a channel with an index, and TimeoutCancellationException is checked
 * for its text.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kotlinx.coroutines group's example: a named refresh step that suspends and resumes through its frame, the default dispatcher and an executor over a dispatcher, a flow collector's buffered emit, a timeout's text. */
@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {
    @Test
    fun stepsDispatchersCollectorsAndTimeouts() = runBlocking {
        // The step's block may switch dispatcher and suspend, and its value still comes back, here
        // 42.
        assertEquals(42, Repository.execute("ingest_live") { withContext(Dispatchers.IO) { delay(20) }; 42 })
        assertEquals("done", Repository.execute("ingest_epg") { "done" })
        // An error thrown after a suspension reaches the caller with its message unchanged.
        assertEquals("refused", assertThrows(IllegalStateException::class.java) {
            runBlocking { Repository.execute("ingest_epg") { delay(5); error("refused") } }
        }.message)

        // The latch waits up to five seconds for both dispatched tasks; worker threads share the
        // list, so each add holds its lock.
        val ran = CountDownLatch(2)
        val threads = ArrayList<String>()
        DefaultDispatcher.INSTANCE.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { synchronized(threads) { threads += Thread.currentThread().name }; ran.countDown() })
        DispatchExecutor(DefaultDispatcher.INSTANCE).execute { synchronized(threads) { threads += Thread.currentThread().name }; ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(threads.all { it.startsWith("DefaultDispatcher-worker-") })
        assertEquals("Dispatchers.Default", DispatchExecutor(DefaultDispatcher.INSTANCE).toString())
        assertThrows(UnsupportedOperationException::class.java) { DefaultDispatcher.INSTANCE.close() }

        // Capacity 1 lets the single emit complete without a receiver already waiting.
        val updates = Channel<IndexedValue<Any?>>(1)
        BufferedCollector<String>(updates, 3).emit("a")
        // The value arrives paired with the index 3 given to the collector.
        assertEquals(IndexedValue(3, "a"), updates.receive())

        val timeout = TimeoutCancellationException(1500)
        assertEquals("Timed out waiting for 1500 ms", timeout.message)
        // The exception is expected to carry no stack frames.
        assertEquals(0, timeout.stackTrace.size)
    }
}
