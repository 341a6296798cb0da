/* Stand-in for an R8-merged facade under its obfuscated name: k kotlin's compareBy, t kotlinx.serialization's Json.decodeToSequence. */
package unnamed;

public final class an4 {
    private an4() {
    }

    /** Json.decodeToSequence(input, serializer). */
    public static kotlin.sequences.Sequence t(kotlinx.serialization.json.Json json, java.io.InputStream input, kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.json.JvmStreamsKt.decodeToSequence(json, input, serializer, kotlinx.serialization.json.DecodeSequenceMode.ARRAY_WRAPPED);
    }

    /** compareBy(selectors): by the first selector's value, then the next's. */
    public static java.util.Comparator k(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }
}
