/* Stand-in for Compose UI's Modifier under its obfuscated name: c is then(). */
package unnamed;

public interface ia3 {
    /** then(other): this modifier followed by other. */
    default ia3 c(ia3 other) {
        return other instanceof fa3 ? this : new ComposeModifier(this, other);
    }
}
