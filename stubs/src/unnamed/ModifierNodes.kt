/* Stand-ins for the Compose UI / foundation modifier nodes that the first commit's ModifierNodeElements create
 * (SizeNode, BorderModifierNode, ...), and Dp: plain holders of what their element sets, which the Compose
 * stand-in reads when it applies a modifier to a view (ComposeModifier.apply). */
package unnamed

import android.view.View

typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>

/** Dp: a length in density-independent pixels; Unspecified is NaN. */
data class Dp(@JvmField val value: Float) {
    companion object {
        @JvmField
        val Unspecified = Dp(Float.NaN)
    }
}

/** Dp's equals and toString on raw floats. */
object DpUtils {
    @JvmStatic
    fun equalsDp(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    @JvmStatic
    fun toStringDp(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}

/** foundation-layout SizeNode: the size bounds of its element. */
class SizeNode : Modifier.Node() {
    var minWidth = Dp.Unspecified
    var minHeight = Dp.Unspecified
    var maxWidth = Dp.Unspecified
    var maxHeight = Dp.Unspecified
    var enforceIncoming = true
}

/** The layout a node sits on: invalidating it lays out (or redraws) the view the node is applied to. */
class NodeOwner {
    @JvmField
    var view: View? = null

    fun invalidateLayout() {
        view?.requestLayout()
    }
}

/** foundation BorderModifierNode: the border its element sets. */
class BorderModifierNode(var width: Float, var brush: Brush, var shape: Shape) : Modifier.Node() {
    val owner = NodeOwner()
}

/** invalidateDraw for a node: its view draws again. */
object NodeInvalidator {
    @JvmStatic
    fun invalidateNode(node: BorderModifierNode) {
        node.owner.view?.invalidate()
    }
}

/** The node a SharedNodeElement hands out, owned by its holder. */
class SharedNode : Modifier.Node()

class SharedNodeHolder {
    val node = SharedNode()
}

class SingletonNode : Modifier.Node()

/** foundation LazyLayoutItemAnimator, the part the displaying node links: reset forgets the disappearing items. */
class LazyItemAnimator {
    var displayingNode: DisplayingDisappearingItemsNode? = null
    val disappearingItems = ArrayList<Any>()

    fun reset() {
        disappearingItems.clear()
    }
}

class DisplayingDisappearingItemsNode : Modifier.Node() {
    lateinit var animator: LazyItemAnimator
}
