/* Stand-in for Compose foundation-layout's RowMeasurePolicy under its obfuscated name: a horizontal LinearLayout. */
package unnamed;

public class rn4 implements f53 {
    final yh arrangement;
    final int gravity;

    rn4(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement instanceof yh ? (yh) arrangement : ai.a;
        this.gravity = alignment instanceof BoxAlignment ? ((BoxAlignment) alignment).gravity : 0;
    }
}
