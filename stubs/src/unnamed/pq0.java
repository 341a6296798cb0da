/* Stand-in for an R8-merged facade (kotlin-stdlib CollectionsKt / FilesKt, kotlinx.serialization's nullable): each member hands on to the stdlib or the Compose stand-in. R8 also made it the base of PickerState. */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public class pq0 {
    protected pq0() {
    }

    /** The type argument of a TypeInfo's type: a sequence's element type. */
    public static kotlin.reflect.KType i(wn5 typeInfo) {
        return typeInfo.b.getArguments().get(0).getType();
    }

    /** KSerializer.nullable. */
    public static kotlinx.serialization.KSerializer G(kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    /** File.readBytes(). */
    public static byte[] a0(File file) {
        return FilesKt.readBytes(file);
    }

    /** File.readText(). */
    public static String c0(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    /** throwIndexOverflow(). */
    public static void k0() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** listOf(elements). */
    public static java.util.List M(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** createListBuilder(): buildList's builder. */
    public static ex2 s() {
        return new ex2();
    }

    /** build(builder): the list built. */
    public static ex2 p(ex2 builder) {
        return builder;
    }
}
