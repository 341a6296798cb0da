/* Stand-in for an R8-merged library facade (kotlinx.coroutines FlowKt, kotlin-reflect ChainedMemberScope.create): each member hands on. */
package unnamed;

public final class g9 {
    private g9() {
    }

    /** kotlin-reflect's ChainedMemberScope.create(debugName, scopes). */
    public static n83 n(String debugName, java.util.List scopes) {
        return new ChainedScope(debugName, scopes);
    }

    /** MutableStateFlow.asStateFlow(). */
    public static rb4 c(i55 state) {
        return new rb4(state);
    }
}
