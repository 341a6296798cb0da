/* Stand-in for an R8-merged Compose lambda class under its obfuscated name; kind 24 aligns children at the start of a spaced arrangement. */
package unnamed;

public final class v7 {
    public final byte kind;

    public v7(byte kind) {
        this.kind = kind;
    }
}
