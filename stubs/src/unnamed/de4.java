/* Stand-in for Compose runtime's RecomposeScopeImpl under its obfuscated name: d is the restart lambda (updateScope), invoked with (composer, changed). */
package unnamed;

public class de4 {
    /** The restart lambda: re-invokes the composable with its arguments. */
    public ap1 d;

    de4() {
    }

    /** The restart lambda set under either name. */
    ap1 restart() {
        return d;
    }
}
