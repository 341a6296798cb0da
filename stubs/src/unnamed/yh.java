/* Stand-in for Compose foundation-layout's Arrangement.SpacedAligned (Arrangement.spacedBy) under its obfuscated name; Start and Top are the ones with no space. */
package unnamed;

public final class yh implements HorizontalArrangement {
    /** The space between children, in dp. */
    final float space;

    /** spacedBy(space, alignment). */
    public yh(float space, SpacedAlignment alignment) {
        this.space = space;
    }
}
