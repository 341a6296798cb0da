package unnamed;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTypeProvider implements Function0 {
    public final byte kind;

    public final KParameterImpl owner;

    public ReturnTypeProvider(KParameterImpl owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        KParameterImpl provider = this.owner;
        // Kind 0 returns UtilKt.computeAnnotations applied to getDescriptor(), and every other kind resolves a Java type.
        switch (b) {
            case 0:
                return UtilKt.computeAnnotations(provider.getDescriptor());
            default:
                ParameterDescriptor declaration = provider.getDescriptor();
                KCallableImpl callable = provider.callable;
                // Unless all these conditions hold, the type is taken from callable's list at
                // index provider.index.
                if (!(declaration instanceof ReceiverParameterDescriptor) || !Intrinsics.areEqual(UtilKt.getInstanceReceiverParameter(callable), declaration) || (!callable.n.c() && callable.getDescriptor().getKind() != 2)) {
                    return (Type) callable.getCaller().getParameterTypes().get(provider.index);
                }
                KDeclarationContainerImpl container = callable.getContainer();
                KClassImpl javaContainer = container instanceof KClassImpl ? (KClassImpl) container : null;
                Type receiverType = null;
                if (javaContainer != null) {
                    receiverType = javaContainer.getJClass();
                } else {
                    // With no KClassImpl container, kk2.j is called and null is returned.
                    kk2.j(declaration, "Cannot determine receiver Java type of inherited declaration: ");
                }
                return receiverType;
        }
    }
}
