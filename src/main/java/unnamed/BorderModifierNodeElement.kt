/*
 * Describes a border of a given width, brush and shape as a Compose modifier element. create
 * builds a BorderModifierNode from the three values. update writes into an existing node only the
 * values that differ, invalidating the owner's layout for each one. equals and hashCode compare
 * the same three values, with width compared through DpUtils.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement

class BorderModifierNodeElement(
    private val width: Float,
    private val brush: Brush,
    private val shape: Shape
) : ModifierNodeElement<BorderModifierNode>() {
    override fun create(): BorderModifierNode {
        return BorderModifierNode(width, brush, shape)
    }

    override fun update(node: BorderModifierNode) {
        if (!DpUtils.equalsDp(node.width, width)) {
            node.width = width
            node.owner.invalidateLayout()
        }
        if (node.brush != brush) {
            node.brush = brush
            node.owner.invalidateLayout()
        }
        if (node.shape != shape) {
            node.shape = shape
            node.owner.invalidateLayout()
            // A shape change also invalidates the node itself; width and brush changes only
            // invalidate layout.
            NodeInvalidator.invalidateNode(node)
        }
    }

    override fun hashCode(): Int {
        // The hash is built as (width * 31 + brush) * 31 + shape.
        val i = width.hashCode() * 31
        val i1 = (brush.hashCode() + i) * 31
        return shape.hashCode() + i1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierNodeElement) {
            return false
        }
        return DpUtils.equalsDp(width, other.width) && brush == other.brush && shape == other.shape
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=" + DpUtils.toStringDp(width) + ", brush=" + this.brush + ", shape=" + this.shape + ")"
    }
}
