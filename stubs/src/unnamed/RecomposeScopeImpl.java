/* Stand-in for Compose runtime's RecomposeScopeImpl: block is the restart lambda (updateScope), invoked with (composer, changed). */
package unnamed;

public class RecomposeScopeImpl {
    /** The restart lambda: re-invokes the composable with its arguments. */
    public ap1 block;

    RecomposeScopeImpl() {
    }

    ap1 restart() {
        return block;
    }
}
