/*
 * A stateless modifier element: equality is by identity, with a fixed hash, and update leaves the
 * node unchanged.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

object SingletonNodeElement : ModifierNodeElement<SingletonNode>() {
    override fun create(): SingletonNode = SingletonNode()
    override fun update(node: SingletonNode) {}
    override fun equals(other: Any?): Boolean {
        return other === this
    }
    override fun hashCode(): Int {
        return -659549572
    }
}
