/* Stand-in for Compose UI's FocusRequesterNode under its obfuscated name: B is its FocusRequester. */
package unnamed;

public final class hl1 extends ha3 {
    public el1 B;

    public hl1() {
    }
}
