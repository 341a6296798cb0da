/* Stand-in for Compose foundation-layout's Arrangement.SpacedAligned (Arrangement.spacedBy); Start and Top are the ones with no space. */
package unnamed;

public final class SpacedAligned implements HorizontalArrangement {
    /** The space between children, in dp. */
    final float space;

    /** spacedBy(space, alignment). */
    public SpacedAligned(float space, SpacedAlignment alignment) {
        this.space = space;
    }
}
