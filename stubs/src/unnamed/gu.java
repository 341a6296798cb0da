/* Stand-in for Compose foundation-layout's BoxKt under its obfuscated name: c is the box measure policy. */
package unnamed;

public final class gu {
    private gu() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static BoxMeasurePolicy c(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment);
    }
}
