/* Stand-in for Compose runtime's RecomposeScopeImpl: block is the restart lambda (updateScope), invoked with (composer, changed). */
package unnamed;

import kotlin.jvm.functions.Function2;

public class RecomposeScopeImpl {
    /** The restart lambda: re-invokes the composable with its arguments. */
    public Function2 block;

    RecomposeScopeImpl() {
    }

    Function2 restart() {
        return block;
    }
}
