/* Stand-in for an R8-merged library facade under its obfuscated name: n is kotlin-reflect's ChainedMemberScope.create. */
package unnamed;

public final class g9 {
    private g9() {
    }

    /** kotlin-reflect's ChainedMemberScope.create(debugName, scopes). */
    public static ResolutionScope n(String debugName, java.util.List scopes) {
        return new ChainedScope(debugName, scopes);
    }
}
