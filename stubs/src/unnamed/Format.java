/* Stand-in for media3's Format, with the fields the track fragments read: width, height, frame rate, bitrate, role flags, sample MIME type, colour info; -1 (NO_VALUE) where unknown; and the track's language. */
package unnamed;

public final class Format {
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int bitrate = -1;
    public int roleFlags;
    public String sampleMimeType;
    public ColorInfo colorInfo;
    public String language;
}
