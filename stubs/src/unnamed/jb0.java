/* Stand-in for Compose foundation-layout's ColumnMeasurePolicy under its obfuscated name: a vertical LinearLayout. */
package unnamed;

public class jb0 implements f53 {
    final yh arrangement;
    final int gravity;

    jb0(yh arrangement, BoxAlignment alignment) {
        this.arrangement = arrangement == null ? ai.b : arrangement;
        this.gravity = alignment == null ? 0 : alignment.gravity;
    }
}
