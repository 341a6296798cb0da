/*
 * Defines two modifier elements that keep a node in line with their fields. d builds a fresh node,
 * and f re-points an existing one. equals and hashCode compare the same fields, so equal elements
 * hash alike. For FocusRequesterElement, f also moves the node from the old requester's
 * focusRequesterNodes to the new one's.
 */
package unnamed

private class FocusRequesterElement(
    val focusRequester: FocusRequester
) : ModifierNodeElementBase() {

    override fun d(): Modifier.Node {
        return FocusRequesterNode().apply {
            requester = focusRequester
        }
    }

    override fun f(node: Modifier.Node) {
        (node as FocusRequesterNode).apply {
            // This runs against the requester held before requester is replaced, so it must stay ahead of
            // the reassignment.
            requester.focusRequesterNodes.remove(this)
            requester = focusRequester
            focusRequester.focusRequesterNodes.add(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false
        if (focusRequester != other.focusRequester) return false
        return true
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }

}

private class ScrollableElement(
    val state: ScrollableState,
    val orientation: Orientation,
    val enabled: Boolean,
    val reverseDirection: Boolean
) : ModifierNodeElementBase() {

    override fun d(): Modifier.Node {
        // The same nulls and arguments are passed to update in f, so a built node and an updated
        // node end up configured alike.
        return ScrollableNode(null, null, null, orientation, state, null, enabled, reverseDirection)
    }

    override fun f(node: Modifier.Node) {
        (node as ScrollableNode).update(null, null, null, orientation, state, null, enabled, reverseDirection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableElement) return false
        if (state != other.state) return false
        // orientation is compared by reference, while state, enabled and reverseDirection use equals.
        if (orientation !== other.orientation) return false
        if (enabled != other.enabled) return false
        if (reverseDirection != other.reverseDirection) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the same four fields that equals checks, so equal elements get
        // equal hashes.
        val result = state.hashCode() * 31
        return (((orientation.hashCode() + result) * 961 + enabled.hashCode()) * 31 + reverseDirection.hashCode()) * 29791
    }

}
