/* Stand-in for an R8-merged Compose lambda class: the alignment of a spaced arrangement (Arrangement.spacedBy); kind 24 aligns children at the start of a spaced arrangement. */
package unnamed;

public final class SpacedAlignment {
    public final byte kind;

    public SpacedAlignment(byte kind) {
        this.kind = kind;
    }
}
