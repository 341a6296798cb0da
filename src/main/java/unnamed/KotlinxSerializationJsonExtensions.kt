/*
 * Converts between JSON arrays and lazy streams. deserialize turns a UTF-8 body into a Sequence
 * whose elements are decoded one by one. serialize writes a Flow as one JSON array: it writes the
 * opening and closing symbols from a per-charset JsonArraySymbols, and JsonArrayElementCollector
 * writes each element between them. Both use format, and only serialize touches the
 * jsonArraySymbolsMap cache.
 */
package unnamed

import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlin.text.Charsets
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import kotlinx.serialization.serializer

class KotlinxSerializationJsonExtensions(val format: Json) {
    val jsonArraySymbolsMap: LinkedHashMap<Charset, JsonArraySymbols> = LinkedHashMap()

    @OptIn(ExperimentalSerializationApi::class)
    @Throws(JsonConvertException::class)
    suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, body: ByteReadChannel): Any? {
        // Returning null declines input whose charset or target type this converter does not
        // handle.
        if (charset != Charsets.UTF_8 || typeInfo.type != Sequence::class) return null

        try {
            val input = body.toInputStream(null)
            // The element serializer comes from the Sequence's one type argument, so
            // Sequence<Programme> yields Programme's serializer; a star projection has no type,
            // and the !! then throws, which the catch turns into JsonConvertException.
            val serializer = format.serializersModule.serializer(typeInfo.kotlinType!!.arguments[0].type!!)
            // ARRAY_WRAPPED expects one top-level JSON array, and the sequence is lazy: elements
            // are decoded as it is iterated, after this method has returned, so errors found then
            // are outside this catch.
            return format.decodeToSequence(input, serializer, DecodeSequenceMode.ARRAY_WRAPPED)
        } catch (cause: Throwable) {
            throw JsonConvertException("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun serialize(flow: Flow<*>, serializer: KSerializer<*>, charset: Charset, output: ByteWriteChannel) {
        // One JsonArraySymbols is created per charset on first use and reused afterwards.
        val jsonArraySymbols = jsonArraySymbolsMap.getOrPut(charset) { JsonArraySymbols(charset) }
        // The closing symbol is written after the flow completes, so an empty flow still yields
        // just the opening and closing symbols.
        output.writeFully(jsonArraySymbols.beginArray)
        val collector = JsonArrayElementCollector(output, jsonArraySymbols, this, serializer, charset)
        flow.collect(collector)
        output.writeFully(jsonArraySymbols.endArray)
    }
}
