/* Stand-in for an R8-merged facade (kotlin-stdlib CollectionsKt / FilesKt, Compose runtime's effects, kotlinx.serialization's nullable): each member hands on to the stdlib or the Compose stand-in. R8 also made it the base of PickerState. */
package unnamed;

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

    /** LaunchedEffect(key) { block }. */
    public static void d(ap1 block, mq1 composer, Object key) {
        ComposeEffect.launch(composer, block, key);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void e(Object key1, Object key2, ap1 block, mq1 composer) {
        ComposeEffect.launch(composer, block, key1, key2);
    }

    /** The scope rememberCoroutineScope() keeps: cancelled when its slot is forgotten. */
    public static km0 r(mq1 composer) {
        return new ComposeScope();
    }
}
