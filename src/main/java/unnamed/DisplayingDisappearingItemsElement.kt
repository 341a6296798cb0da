/*
 * Compose modifier element that links one LazyItemAnimator to a DisplayingDisappearingItemsNode.
 * create wires a new node to the animator. update moves an attached node to a different animator,
 * resetting and unlinking the old one first. Equality and hash depend only on the animator, so
 * recomposing with the same animator calls no update.
 */
package unnamed

private class DisplayingDisappearingItemsElement(val animator: LazyItemAnimator) :
    ModifierNodeElement<DisplayingDisappearingItemsNode>() {
    override fun create(): DisplayingDisappearingItemsNode {
        val node = DisplayingDisappearingItemsNode()
        node.animator = animator
        return node
    }

    override fun update(node: DisplayingDisappearingItemsNode) {
        val update = animator
        // The animator is only swapped while the node is attached.
        if (node.animator != update && node.node.isAttached) {
            val previous = node.animator
            previous.reset()
            previous.displayingNode = null
            node.animator = update
            update.displayingNode = node
        }
    }

    override fun hashCode(): Int = animator.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsElement) return false

        if (animator != other.animator) return false

        return true
    }

    override fun toString(): String = "DisplayingDisappearingItemsElement(animator=$animator)"
}
