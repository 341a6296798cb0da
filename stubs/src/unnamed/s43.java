/* Stand-in for an R8-merged facade under its obfuscated name; v is Compose runtime's mutableStateOf, E kotlinx.serialization's serializer(module, type). */
package unnamed;

public final class s43 {
    private s43() {
    }

    /** mutableStateOf(value). */
    public static ge3 v(Object value) {
        return ComposeStatesKt.stateOf(value);
    }

    /** serializer(module, type). */
    public static kotlinx.serialization.KSerializer E(kotlinx.serialization.modules.SerializersModule module, kotlin.reflect.KType type) {
        return kotlinx.serialization.SerializersKt.serializer(module, type);
    }
}
