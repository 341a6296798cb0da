/* Stand-in for kotlin's Function2 under its obfuscated name: D is invoke (composable lambdas get (composer, changed)). */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ap1 extends Function2<Object, Object, Object> {
    Object D(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return D(first, second);
    }
}
