/* Stand-in for media3's Format under its obfuscated name, with the fields the track fragments read: w width, x height, B frame rate, k bitrate, f flags, p sample MIME type, H colour info; -1 (NO_VALUE) where unknown; and the track's language. */
package unnamed;

public final class cn1 {
    public int w = -1;
    public int x = -1;
    public float B = -1f;
    public int k = -1;
    public int f;
    public String p;
    public ta0 H;
    public String language;
}
