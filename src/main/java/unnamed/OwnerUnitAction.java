/*
 * Calls owner.E() and returns Unit. Kind 0 and every other kind make the same call, so the kind
 * byte does not change what happens.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OwnerUnitAction implements Function0 {
    public final byte kind;
    public final je4 owner;

    public OwnerUnitAction(je4 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        je4 owner = this.owner;
        switch (kind) {
            case 0:
                owner.E();
                return unit;
            default:
                owner.E();
                return unit;
        }
    }
}
