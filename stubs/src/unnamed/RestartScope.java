/* Stand-in for Compose runtime's RecomposeScopeImpl under the descriptive name TvGuideScreens uses: block is the restart lambda. */
package unnamed;

public final class RestartScope extends RecomposeScope {
    RestartScope() {
    }
}
