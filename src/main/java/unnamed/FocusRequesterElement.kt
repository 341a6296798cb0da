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

private class fr4(
    val b: fg5,
    val c: gq3,
    val d: Boolean,
    val e: Boolean
) : ModifierNodeElementBase() {

    override fun d(): Modifier.Node {
        return nr4(null, null, null, c, b, null, d, e)
    }

    override fun f(node: Modifier.Node) {
        (node as nr4).Y0(null, null, null, c, b, null, d, e)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is fr4) return false
        if (b != other.b) return false
        // c is compared by reference, while b, d and e use equals.
        if (c !== other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        return true
    }

    override fun hashCode(): Int {
        val result = b.hashCode() * 31
        return tp3.d(tp3.d((c.hashCode() + result) * 961, 31, d), 29791, e)
    }

}
