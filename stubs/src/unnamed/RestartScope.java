/* Stand-in for Compose runtime's RecomposeScopeImpl under the descriptive name TvGuideScreens uses: block is the restart lambda, as de4.d. */
package unnamed;

public final class RestartScope extends RecomposeScope {
    RestartScope() {
    }
}
