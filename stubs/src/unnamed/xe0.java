/* Stand-in for Compose UI's ComposeUiNode companion under its obfuscated name. */
package unnamed;

public final class xe0 {
    public static final xe0 c = new xe0();

    private xe0() {
    }
}
