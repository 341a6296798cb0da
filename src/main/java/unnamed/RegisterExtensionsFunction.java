package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegisterExtensionsFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * A function reference to JvmProtoBuf.registerAllExtensions that takes a single argument.
     */
    public static final RegisterExtensionsFunction REGISTER_ALL_EXTENSIONS = new RegisterExtensionsFunction(1, JvmProtoBuf.class, "registerAllExtensions", "registerAllExtensions(Lorg/jetbrains/kotlin/protobuf/ExtensionRegistryLite;)V", 0);

    public RegisterExtensionsFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an ExtensionRegistryLite fails the cast. The result is always Unit.
        JvmProtoBuf.registerAllExtensions((ExtensionRegistryLite) obj);
        return Unit.INSTANCE;
    }
}
