package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class SharedNodeElement(val node: SharedNodeHolder) : ModifierNodeElement<SharedNode>() {
    /**
     * Hands back the holder's existing node every time instead of building a new one.
     */
    override fun create(): SharedNode {
        return node.node
    }

    override fun update(node: SharedNode) {
        // The holder's node is reused as is; there is nothing to copy.
    }

    override fun hashCode(): Int {
        return node.node.hashCode()
    }

    /**
     * Only this same element instance counts as equal; update then changes nothing.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
