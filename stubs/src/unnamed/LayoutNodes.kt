/* Stand-ins for Compose UI's layout contract as the first commit's layout nodes use it:
 * Constraints (Constraints reads, ConstraintsKt makes; packed here as four 16-bit fields, 0xffff for Infinity), Measurable,
 * Placeable, MeasureScope and MeasureResult, LayoutModifierNode, the placement lambda (n0, under its obfuscated name),
 * Direction, and the graphics-layer and scrollable nodes of the shadow and scrollable elements. */
package unnamed

/** Constraints' readers. */
object Constraints {
    private fun field(constraints: Long, shift: Int): Int =
        ((constraints ushr shift) and 0xffffL).toInt().let { if (it == 0xffff) Int.MAX_VALUE else it }

    /** maxHeight. */
    @JvmStatic
    fun getMaxHeight(constraints: Long): Int = field(constraints, 0)

    /** minHeight. */
    @JvmStatic
    fun getMinHeight(constraints: Long): Int = field(constraints, 16)

    /** maxWidth. */
    @JvmStatic
    fun getMaxWidth(constraints: Long): Int = field(constraints, 32)

    /** minWidth. */
    @JvmStatic
    fun getMinWidth(constraints: Long): Int = field(constraints, 48)

    /** hasBoundedHeight. */
    @JvmStatic
    fun getHasBoundedHeight(constraints: Long): Boolean = getMaxHeight(constraints) != Int.MAX_VALUE

    /** hasBoundedWidth. */
    @JvmStatic
    fun getHasBoundedWidth(constraints: Long): Boolean = getMaxWidth(constraints) != Int.MAX_VALUE
}

/** Constraints(minWidth, maxWidth, minHeight, maxHeight). */
object ConstraintsKt {
    private fun bits(value: Int): Long = if (value == Int.MAX_VALUE) 0xffffL else value.toLong() and 0xffffL

    @JvmStatic
    fun Constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (bits(minWidth) shl 48) or (bits(maxWidth) shl 32) or (bits(minHeight) shl 16) or bits(maxHeight)
}

/** Placeable: its width and height; placed at x, y. */
open class Placeable(@JvmField var width: Int, @JvmField var height: Int) {
    @JvmField
    var x = 0

    @JvmField
    var y = 0
}

/** Measurable: measure(constraints). */
fun interface Measurable {
    fun measure(constraints: Long): Placeable
}

/** MeasureResult: its size and the placement it runs when placed. */
class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, private val placement: (Any?) -> Any?) {
    fun place() {
        placement(this)
    }
}

/** MeasureScope: layout(width, height, alignmentLines, placementBlock). */
open class MeasureScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Any?) -> Any?): MeasureResult =
        MeasureResult(width, height, alignmentLines, placementBlock)
}

/** LayoutModifierNode. */
interface LayoutModifierNode {
    fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}

/** The placement lambdas: kind 3 places the placeable at its origin. */
class n0(private val placeable: Placeable, @Suppress("unused") private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        placeable.x = 0
        placeable.y = 0
        return Unit
    }
}

/** foundation-layout Direction. */
enum class Direction { Vertical, Horizontal, Both }

/** foundation Orientation. */
enum class Orientation { Vertical, Horizontal }

/** foundation ScrollableState: what a scrollable node scrolls. */
interface ScrollableState

/** foundation ScrollableNode: the state, orientation and flags its element sets (update sets them). */
class ScrollableNode(
    overscroll: Any?, flingBehavior: Any?, interactionSource: Any?, @JvmField var orientation: Orientation, @JvmField var state: ScrollableState,
    bringIntoView: Any?, @JvmField var enabled: Boolean, @JvmField var reverseDirection: Boolean,
) : Modifier.Node() {
    fun update(overscroll: Any?, flingBehavior: Any?, interactionSource: Any?, orientation: Orientation, state: ScrollableState, bringIntoView: Any?, enabled: Boolean, reverseDirection: Boolean) {
        this.orientation = orientation
        this.state = state
        this.enabled = enabled
        this.reverseDirection = reverseDirection
    }
}

/** GraphicsLayerScope, the part a shadow block sets. */
class LayerScope {
    @JvmField var shadowElevation = 0f
    @JvmField var shape: Shape? = null
    @JvmField var clip = false
    @JvmField var ambientColor = 0L
    @JvmField var spotColor = 0L
}

/** The graphics-layer blocks: kind 23 is Modifier.shadow's, which sets 3.dp of elevation and the element's shape, clip and colours. */
class se3(private val element: ShadowGraphicsLayerElement, @Suppress("unused") private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as LayerScope
        layer.shadowElevation = 3f
        layer.shape = element.shape
        layer.clip = element.clip
        layer.ambientColor = element.ambientColor
        layer.spotColor = element.spotColor
        return Unit
    }
}

/** BlockGraphicsLayerModifier: layerBlock is its layer block. */
class BlockGraphicsLayerModifier(@JvmField var layerBlock: (Any?) -> Any?) : Modifier.Node()

/** The node coordinator a layer block runs on: wrapped is the coordinator it wraps, updateLayerBlock applies the block to its layer. */
class LayerCoordinator {
    @JvmField
    val layer = LayerScope()

    @JvmField
    var wrapped: LayerCoordinator? = this

    fun updateLayerBlock(block: (Any?) -> Any?, forceUpdate: Boolean) {
        block(layer)
    }
}
