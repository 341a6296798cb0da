/*
 * Evaluates a boolean condition over the values returned by f() on operands.a and operands.b,
 * chosen by kind, and returns it boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FloatCompareCondition implements Function0 {
    public final byte kind;
    public final gg5 operands;

    public FloatCompareCondition(gg5 operands, byte kind) {
        this.kind = kind;
        this.operands = operands;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        boolean result = false;
        gg5 operands = this.operands;
        switch (kind) {
            case 0:
                // Kind 0 is true only when a is strictly less than b; for example, 1.0 and 2.0
                // give true, while 2.0 and 2.0 give false.
                if (operands.a.f() < operands.b.f()) {
                    result = true;
                }
                break;
            default:
                // Every other kind ignores b and is true only when a is strictly positive, so 0.0
                // gives false.
                if (operands.a.f() > 0.0f) {
                    result = true;
                }
                break;
        }
        return Boolean.valueOf(result);
    }
}
