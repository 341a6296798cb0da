/* Stand-in for media3's DrmInitData under its obfuscated name; no stream here is encrypted. */
package unnamed;

public final class n61 {
}
