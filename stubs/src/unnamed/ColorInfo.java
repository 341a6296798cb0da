/* Stand-in for media3's ColorInfo: the colour transfer (6 ST2084, 7 HLG) and the SDR default. */
package unnamed;

public final class ColorInfo {
    public static final ColorInfo SDR_BT709_LIMITED = new ColorInfo(3);
    public final int colorTransfer;

    public ColorInfo(int colorTransfer) {
        this.colorTransfer = colorTransfer;
    }
}
