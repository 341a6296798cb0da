/* Stand-in for Compose UI's LayoutNode companion under its obfuscated name: g0 is the node constructor. */
package unnamed;

public final class oq2 {
    public static final ve2 g0 = new ve2((byte) 0);

    private oq2() {
    }
}
