/* Stand-in for media3's MediaCodecUtil under its obfuscated name: c is the alternative MIME type a Dolby Vision track decodes as. */
package unnamed;

public final class b63 {
    private b63() {
    }

    public static String c(cn1 format) {
        return "video/dolby-vision".equals(format.p) ? "video/hevc" : null;
    }
}
