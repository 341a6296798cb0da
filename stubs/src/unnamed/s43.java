/* Stand-in for an R8-merged facade under its obfuscated name; E is kotlinx.serialization's serializer(module, type). */
package unnamed;

public final class s43 {
    private s43() {
    }

    /** serializer(module, type). */
    public static kotlinx.serialization.KSerializer E(kotlinx.serialization.modules.SerializersModule module, kotlin.reflect.KType type) {
        return kotlinx.serialization.SerializersKt.serializer(module, type);
    }
}
