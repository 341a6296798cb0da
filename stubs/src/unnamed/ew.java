/* Stand-in for kotlinx-io's Source (a channel's read buffer) under its obfuscated name. */
package unnamed;

public interface ew {
}
