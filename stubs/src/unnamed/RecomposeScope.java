/* Stand-in for Compose runtime's RecomposeScope under the name DialogUtils uses: block is the restart lambda, as de4.d; RestartScope is one. */
package unnamed;

public class RecomposeScope extends de4 {
    public ap1 block;

    RecomposeScope() {
    }

    @Override
    ap1 restart() {
        return block != null ? block : d;
    }
}
