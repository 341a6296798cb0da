/* Stand-ins for what KotlinxSerializationJsonExtensions (ktor's kotlinx JSON streaming of arrays) reaches and ktor keeps internal: its array symbols (JsonArraySymbols) and the element-writing collector (JsonArrayElementCollector); each hands on to kotlinx.serialization and ktor. */
package unnamed

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/** The bytes that open, close and separate a JSON array in one charset. */
class JsonArraySymbols(charset: Charset) {
    @JvmField val beginArray = "[".toByteArray(charset)
    @JvmField val endArray = "]".toByteArray(charset)
    @JvmField val objectSeparator = ",".toByteArray(charset)
}

/** The collector that writes each element as JSON, separated from the one before. */
class JsonArrayElementCollector(private val output: ByteWriteChannel, private val symbols: JsonArraySymbols, private val converter: KotlinxSerializationJsonExtensions, private val serializer: KSerializer<*>, private val charset: Charset) : FlowCollector<Any?> {
    private var first = true

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (!first) output.writeFully(symbols.objectSeparator)
        first = false
        output.writeFully(converter.format.encodeToString(serializer as KSerializer<Any?>, value).toByteArray(charset))
    }
}
