/* Stand-ins under obfuscated names for what fp2 (ktor's kotlinx JSON streaming of arrays) reaches: Json (id2), its array symbols (md2), JsonConvertException (qd2), TypeInfo (wn5), Sequence (zu4), ktor's channels (v25, tz) and their toInputStream (uy) and writeFully (h76), Flow (hj1) and the element-writing collector (dp2); each hands on to kotlinx.serialization, ktor or kotlinx.coroutines. */
package unnamed

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import io.ktor.utils.io.writeFully
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

typealias v25 = ByteReadChannel
typealias tz = ByteWriteChannel
typealias zu4<T> = Sequence<T>

/** Json; b is its serializersModule. */
class id2(@JvmField val json: Json) {
    val b: SerializersModule get() = json.serializersModule
}

/** The bytes that open (a), close (b) and separate (c) a JSON array in one charset. */
class md2(charset: Charset) {
    @JvmField val a = "[".toByteArray(charset)
    @JvmField val b = "]".toByteArray(charset)
    @JvmField val c = ",".toByteArray(charset)
}

/** JsonConvertException. */
class qd2(message: String, cause: Throwable?) : Exception(message, cause)

/** TypeInfo: a is the class, b the full type. */
class wn5(@JvmField val a: KClass<*>, @JvmField val b: KType?)

/** ByteReadChannel.toInputStream(parent). */
fun uy(channel: v25, parent: kotlinx.coroutines.Job?): InputStream = channel.toInputStream(parent)

object h76 {
    /** ByteWriteChannel.writeFully(bytes). */
    suspend fun T(channel: tz, bytes: ByteArray) = channel.writeFully(bytes)
}

/** Flow; a is collect. */
class hj1(private val flow: Flow<Any?>) {
    suspend fun a(collector: FlowCollector<Any?>) = flow.collect(collector)
}

/** The collector that writes each element as JSON, separated from the one before. */
class dp2(private val output: tz, private val symbols: md2, private val converter: fp2, private val serializer: KSerializer<*>, private val charset: Charset) : FlowCollector<Any?> {
    private var first = true

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (!first) h76.T(output, symbols.c)
        first = false
        h76.T(output, converter.a.json.encodeToString(serializer as KSerializer<Any?>, value).toByteArray(charset))
    }
}
