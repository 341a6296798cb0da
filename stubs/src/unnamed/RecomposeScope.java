/* Stand-in for Compose runtime's RecomposeScope under the name DialogUtils uses: a RecomposeScopeImpl; RestartScope is one. */
package unnamed;

public class RecomposeScope extends RecomposeScopeImpl {
    RecomposeScope() {
    }
}
