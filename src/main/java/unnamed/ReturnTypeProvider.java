package unnamed;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTypeProvider implements Function0 {
    public final byte kind;

    public final cz0 owner;

    public ReturnTypeProvider(cz0 owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        cz0 provider = this.owner;
        // Kind 0 returns au5.d applied to O(), and every other kind resolves a Java type.
        switch (b) {
            case 0:
                return au5.d(provider.O());
            default:
                zs3 declaration = provider.O();
                qy0 callable = provider.n;
                // Unless all these conditions hold, the type is taken from callable's list at
                // index provider.o.
                if (!(declaration instanceof hr2) || !Intrinsics.areEqual(au5.h(callable), declaration) || (!callable.n.c() && callable.V().p() != 2)) {
                    return (Type) callable.n().a().get(provider.o);
                }
                bj2 container = callable.J();
                ri2 javaContainer = container instanceof ri2 ? (ri2) container : null;
                Type receiverType = null;
                if (javaContainer != null) {
                    receiverType = javaContainer.B();
                } else {
                    // With no ri2 container, kk2.j is called and null is returned.
                    kk2.j(declaration, "Cannot determine receiver Java type of inherited declaration: ");
                }
                return receiverType;
        }
    }
}
