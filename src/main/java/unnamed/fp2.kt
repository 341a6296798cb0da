package unnamed

import java.nio.charset.Charset
import kotlin.text.Charsets
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.decodeToSequence
import kotlinx.serialization.serializer

class fp2(val a: id2) {
    val b: LinkedHashMap<Charset, md2> = LinkedHashMap()

    @OptIn(ExperimentalSerializationApi::class)
    @Throws(qd2::class)
    suspend fun a(charset: Charset, typeInfo: wn5, body: v25): Any? {
        // Returning null declines input whose charset or target type this converter does not
        // handle.
        if (charset != Charsets.UTF_8 || typeInfo.a != zu4::class) return null

        try {
            val input = uy(body, null)
            val serializer = a.b.serializer(typeInfo.b!!.arguments[0].type!!)
            return a.json.decodeToSequence(input, serializer, DecodeSequenceMode.ARRAY_WRAPPED)
        } catch (cause: Throwable) {
            throw qd2("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun b(writer: hj1, serializer: KSerializer<*>, charset: Charset, output: tz) {
        // One md2 is created per charset on first use and reused afterwards.
        val buffer = b.getOrPut(charset) { md2(charset) }
        h76.T(output, buffer.a)
        val result = dp2(output, buffer, this, serializer, charset)
        writer.a(result)
        h76.T(output, buffer.b)
    }
}
