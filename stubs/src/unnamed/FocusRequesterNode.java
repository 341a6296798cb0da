/* Stand-in for Compose UI's FocusRequesterNode: requester is its FocusRequester. */
package unnamed;

public final class FocusRequesterNode extends Modifier.Node {
    public FocusRequester requester;

    public FocusRequesterNode() {
    }
}
