/*
 * Tests pieces of the HTTP stack built on OkHttp, Okio and Ktor. Headers are merged into an OkHttp
 * request or a Ktor builder, and HttpRequestSender turns keys into URLs and maps refused responses
 * to errors. CallFactoryNetworkClient fetches from a JDK HttpServer, and NamedTask reports its
 * name. Other tests copy a response body into a ByteChannel, read the test class path as a
 * read-only file system, and stream JSON arrays both ways. The last checks that each request runs
 * in its own Job, which ends with the request or with the client's Job.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertNull
import io.ktor.utils.io.readRemaining
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.io.readByteArray
import okio.Buffer
import okio.buffer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test

/** The okio/okhttp/ktor group's example: request headers merged the way the engine sends them, a keyed request refused with the parsed error, a fetch through an OkHttp call, a named task; a response body copied into a channel, resources read from the class path. */
class HttpClientPiecesTest {
    @Test
    fun headersRequestsFetchesAndTasks(): Unit = runBlocking {
        val request = Request.Builder().url("http://127.0.0.1/")
        val merged = mapOf(
            "Accept" to listOf("text/plain", "application/json"),
            "Cookie" to listOf("a=1", "b=2"),
            "Date" to listOf("Mon", "Tue"),
            "Content-Length" to listOf("3"),
        )
        // Mode 0 merges values per header for OkHttp: Accept joins with a comma, Cookie with "; ",
        // Date stays as separate headers, and Content-Length is dropped.
        merged.forEach { (name, values) -> HeaderAdder({ key: Any?, value: Any? -> request.addHeader(key as String, value as String) }, 0).invoke(name, values) }
        val headers = request.build().headers
        assertEquals("text/plain,application/json", headers["Accept"])
        assertEquals("a=1; b=2", headers["Cookie"])
        assertEquals(listOf("Mon", "Tue"), headers.values("Date"))
        assertEquals(null, headers["Content-Length"])
        val builder = HttpRequestBuilder()
        // Mode 1 adds to the Ktor builder and keeps each value separate.
        HeaderAdder(builder, 1).invoke("Accept", listOf("a", "b"))
        assertEquals(listOf("a", "b"), builder.headers.getAll("Accept"))

        val refused = IllegalStateException("refused")
        // The send function answers 200 only for URLs ending in devices; any other status goes to
        // the mapper, which returns the prepared exception for 401.
        val sender = HttpRequestSender({ key -> "http://backend/rest/v1/$key" }, { response -> if (response.status().code == 401) refused else Exception() }) { url, _ ->
            object : HttpResponseData {
                override fun status() = ResponseStatus(if (url.endsWith("devices")) 200 else 401)
            }
        }
        assertEquals(200, sender.requestByKey("devices") {}.status().code)
        // The mapped exception is thrown as is, the very same instance.
        assertSame(refused, runCatching { sender.requestByKey("accounts") {} }.exceptionOrNull())

        // Port 0 lets the system pick a free port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler echoes the Accept header, so the reply shows whether the request's headers
        // reached the server.
        server.createContext("/logo.png") { exchange ->
            val body = "logo:${exchange.requestHeaders.getFirst("Accept")}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val client = CallFactoryNetworkClient(OkHttpClient())
            val url = "http://127.0.0.1:${server.address.port}/logo.png"
            // The reader gets the status code and body bytes and builds its own result from them.
            val text = client.readResponse(FetchRequest(url, headers = mapOf("Accept" to "image/png"))) { "${it.code} ${String(it.body)}" }
            assertEquals("200 logo:image/png", text)
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
        }

        val task = object : NamedTask("OkHttp ConnectionPool", true) {
            override fun getDuration() = -1L
        }
        assertEquals("OkHttp ConnectionPool", task.toString())
        assertEquals(-1L, task.lastUpdate)
    }

    @Test
    fun bodiesCopyIntoChannelsAndResourcesRead(): Unit = runBlocking {
        val body = ByteArray(20_000) { (it % 251).toByte() }
        val source = (Buffer().write(body) as okio.Source).buffer()
        val channel = ByteChannel()
        val copied = coroutineScope {
            // The reader starts before the copy so the channel is drained while copyChannel
            // writes; flushAndClose then lets readRemaining end.
            val reader = async { channel.readRemaining().readByteArray() }
            copyChannel(CopyScope(this), coroutineContext, source, CopyBuffer(channel), ChannelWriter("http://127.0.0.1/live/1.ts"))
            channel.flushAndClose()
            reader.await()
        }
        assertArrayEquals(body, copied)
        // The copy closes the source when it is done.
        assertFalse(source.isOpen)

        val resources = ClassLoaderFileSystem(HttpClientPiecesTest::class.java.classLoader)
        val config = PathFunctions.toPath("/com/android/tools/test_config.properties")
        // Reads a resource file from the test class path as UTF-8 text.
        val text = resources.source(config).source.buffer().readUtf8()
        assertTrue(text.startsWith("android_merged_manifest="))
        assertTrue(resources.metadataOrNull(config)!!.metadata.isRegularFile)
        assertTrue(resources.list(PathFunctions.toPath("/com/android/tools")).contains(config))
        // Listing /org/junit is expected not to include Test.class.
        assertTrue(resources.list(PathFunctions.toPath("/org/junit")).contains(PathFunctions.toPath("/org/junit/Test.class")).not())
        assertTrue(resources.source(PathFunctions.toPath("/META-INF/MANIFEST.MF")).source.buffer().readUtf8().contains("Manifest-Version"))
        // The class-path file system gives no sink; asking for one throws IOException.
        assertThrows(IOException::class.java) { resources.sink(config, false) }
    }

    @Test
    fun jsonArraysStreamBothWays(): Unit = runBlocking {
        val converter = KotlinxSerializationJsonExtensions(Json)
        val typeInfo = TypeInfo(Sequence::class, typeOf<Sequence<Int>>())
        // A UTF-8 Sequence target yields the values, whatever the spacing inside the array.
        assertEquals(listOf(1, 2, 3), (converter.deserialize(Charsets.UTF_8, typeInfo, ByteReadChannel("[1, 2,3]")) as Sequence<*>).toList())
        // A UTF-16 charset and a List target both give null rather than a value.
        assertNull(converter.deserialize(Charsets.UTF_16, typeInfo, ByteReadChannel("[1]")))
        assertNull(converter.deserialize(Charsets.UTF_8, TypeInfo(List::class, typeOf<List<Int>>()), ByteReadChannel("[1]")))
        // Malformed JSON throws JsonConvertException by the time the sequence has been read.
        assertThrows(JsonConvertException::class.java) { runBlocking { (converter.deserialize(Charsets.UTF_8, typeInfo, ByteReadChannel("{")) as Sequence<*>).toList() } }

        val channel = ByteChannel()
        // The flow is written as a compact array with no spaces.
        converter.serialize(flowOf(1, 2, 3), serializer<Int>(), Charsets.UTF_8, channel)
        channel.flushAndClose()
        assertEquals("[1,2,3]", channel.readRemaining().readByteArray().decodeToString())
    }

    @Test
    fun aRequestRunsInItsOwnJobUnderTheClientsAndEndsIt(): Unit = runBlocking {
        val client = Job()
        val lifecycle = ScopedRunCoroutine(ScopeOwner(CoroutineScope(client)), null)
        val request = TaskState(Job())
        var during: Job? = null
        // The request's Job is the one running during the action, and once the action returns it
        // has completed without being cancelled.
        suspendCoroutineUninterceptedOrReturn<Any?> { lifecycle.invoke(request, SuspendAction { yield(); during = request.job; null }, it) }
        assertTrue(during!!.isCompleted && !during!!.isCancelled)

        val failing = TaskState(Job())
        assertThrows(IOException::class.java) {
            runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { lifecycle.invoke(failing, SuspendAction { throw IOException("reset") }, it) } }
        }
        // A failing action cancels the request's Job, and its IOException reaches the caller.
        assertTrue(failing.job.isCancelled)

        val open = TaskState(Job())
        val running = launch { suspendCoroutineUninterceptedOrReturn<Any?> { lifecycle.invoke(open, SuspendAction { awaitCancellation() }, it) } }
        yield()
        // Cancelling the client's Job cancels the open request's Job.
        client.cancel()
        assertTrue(open.job.isCancelled)
        // Cancels the launched coroutine so that runBlocking can finish.
        running.cancel()
    }
}
