/* Stand-in for media3's DrmInitData; no stream here is encrypted. */
package unnamed;

public final class DrmInitData {
}
