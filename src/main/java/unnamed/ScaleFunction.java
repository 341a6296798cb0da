/*
 * Adapts ry2.B into a two-argument function that returns a boxed float: scope is cast to ux3 and
 * value is unboxed to float. Kind 0 passes false, and any other kind passes true.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScaleFunction implements Function2 {

    public final gy1[] entries;
    public final byte kind;

    public ScaleFunction(gy1[] entries, byte kind) {
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        switch (this.kind) {
            case 0:
                return Float.valueOf(ry2.B((ux3) scope, false, this.entries, ((Number) value).floatValue()));
            default:
                return Float.valueOf(ry2.B((ux3) scope, true, this.entries, ((Number) value).floatValue()));
        }
    }
}
