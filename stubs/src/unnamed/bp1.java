/* Stand-in for kotlin's Function3 under its obfuscated name: B is invoke (lazy-list items get (itemScope, composer, changed)). */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface bp1 extends Function3<Object, Object, Object, Object> {
    Object B(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return B(first, second, third);
    }
}
