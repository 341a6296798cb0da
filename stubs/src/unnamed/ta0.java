/* Stand-in for media3's ColorInfo under its obfuscated name: c is the colour transfer (6 ST2084, 7 HLG), h the SDR default. */
package unnamed;

public final class ta0 {
    public static final ta0 h = new ta0(3);
    public final int c;

    public ta0(int colorTransfer) {
        this.c = colorTransfer;
    }
}
