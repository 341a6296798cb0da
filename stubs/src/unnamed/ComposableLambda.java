/* Stand-in for Compose runtime's ComposableLambda: invoked as (composer, changed) or (receiver, composer, changed). */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ComposableLambda extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
}
