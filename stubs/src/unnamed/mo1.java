/* Stand-in for kotlin's Function0 under its obfuscated name. */
package unnamed;

public interface mo1 extends NullaryCallback {
}
