/* Stand-in for Compose foundation-layout's ColumnKt under its obfuscated name: a is columnMeasurePolicy. */
package unnamed;

public final class hb0 {
    private hb0() {
    }

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed). */
    public static jb0 a(yh arrangement, BoxAlignment alignment, mq1 composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
