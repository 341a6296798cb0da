/* Stand-in for Compose UI's AndroidCompositionLocals under its obfuscated name: b is LocalContext. */
package unnamed;

public final class h9 {
    public static final s71 b = new s71(null);

    private h9() {
    }
}
