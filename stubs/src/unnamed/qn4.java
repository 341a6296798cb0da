/* Stand-in for Compose foundation-layout's RowKt under its obfuscated name: a is rowMeasurePolicy. */
package unnamed;

public final class qn4 {
    private qn4() {
    }

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed). */
    public static rn4 a(HorizontalArrangement arrangement, VerticalAlignment alignment, mq1 composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
