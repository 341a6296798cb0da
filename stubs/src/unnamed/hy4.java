/* Stand-in for Compose UI graphics' Shape under its obfuscated name: OutlineShape is one. */
package unnamed;

public interface hy4 {
}
