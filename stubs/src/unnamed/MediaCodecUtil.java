/* Stand-in for media3's MediaCodecUtil: getAlternativeCodecMimeType gives the alternative MIME type a Dolby Vision track decodes as. */
package unnamed;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static String getAlternativeCodecMimeType(Format format) {
        return "video/dolby-vision".equals(format.sampleMimeType) ? "video/hevc" : null;
    }
}
