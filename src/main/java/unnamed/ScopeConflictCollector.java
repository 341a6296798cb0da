/*
 * Overriding strategy that checks each fake override and appends it to a caller-supplied list. Any
 * conflict aborts with an IllegalStateException naming the scope and both members.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopeConflictCollector extends OverridingStrategy {
    public final ArrayList found;
    public final ScopeInfo scopeInfo;

    public ScopeConflictCollector(ArrayList found, ScopeInfo scopeInfo) {
        this.found = found;
        this.scopeInfo = scopeInfo;
    }

    @Override
    public final void addFakeOverride(CallableMemberDescriptor member) {
        member.getClass();
        Checks.check(member, null);
        // The list is shared with the caller, which sees every override added here.
        this.found.add(member);
    }

    @Override
    public final void onConflict(CallableMemberDescriptor member, CallableMemberDescriptor member2) {
        throw new IllegalStateException(("Conflict in scope of " + this.scopeInfo.name + ": " + member + " vs " + member2).toString());
    }
}
