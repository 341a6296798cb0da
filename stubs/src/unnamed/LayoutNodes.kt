/* Stand-ins for Compose UI's layout contract under the obfuscated names the first commit's layout nodes use:
 * Constraints (gi0 reads, hi0 makes; packed here as four 16-bit fields, 0xffff for Infinity), Measurable (b53),
 * Placeable (vx3), MeasureScope (h53) and MeasureResult (g53), LayoutModifierNode (gq2), the placement lambda
 * (n0), Direction (t21), and the graphics-layer and scrollable nodes of the shadow and scrollable elements. */
package unnamed

/** Constraints' readers. */
object gi0 {
    private fun field(constraints: Long, shift: Int): Int =
        ((constraints ushr shift) and 0xffffL).toInt().let { if (it == 0xffff) Int.MAX_VALUE else it }

    /** maxHeight. */
    @JvmStatic
    fun g(constraints: Long): Int = field(constraints, 0)

    /** minHeight. */
    @JvmStatic
    fun i(constraints: Long): Int = field(constraints, 16)

    /** maxWidth. */
    @JvmStatic
    fun h(constraints: Long): Int = field(constraints, 32)

    /** minWidth. */
    @JvmStatic
    fun j(constraints: Long): Int = field(constraints, 48)

    /** hasBoundedHeight. */
    @JvmStatic
    fun c(constraints: Long): Boolean = g(constraints) != Int.MAX_VALUE

    /** hasBoundedWidth. */
    @JvmStatic
    fun d(constraints: Long): Boolean = h(constraints) != Int.MAX_VALUE
}

/** Constraints(minWidth, maxWidth, minHeight, maxHeight). */
object hi0 {
    private fun bits(value: Int): Long = if (value == Int.MAX_VALUE) 0xffffL else value.toLong() and 0xffffL

    @JvmStatic
    fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (bits(minWidth) shl 48) or (bits(maxWidth) shl 32) or (bits(minHeight) shl 16) or bits(maxHeight)
}

/** Placeable: n width, o height; placed at x, y. */
open class vx3(@JvmField var n: Int, @JvmField var o: Int) {
    @JvmField
    var x = 0

    @JvmField
    var y = 0
}

/** Measurable: e is measure(constraints). */
fun interface b53 {
    fun e(constraints: Long): vx3
}

/** MeasureResult: its size and the placement it runs when placed. */
class g53(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, private val placement: (Any?) -> Any?) {
    fun place() {
        placement(this)
    }
}

/** MeasureScope: x is layout(width, height, alignmentLines, placementBlock). */
open class h53 {
    fun x(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Any?) -> Any?): g53 =
        g53(width, height, alignmentLines, placementBlock)
}

/** LayoutModifierNode. */
interface gq2 {
    fun measure(measureScope: h53, measurable: b53, constraints: Long): g53
}

/** The placement lambdas: kind 3 places the placeable at its origin. */
class n0(private val placeable: vx3, @Suppress("unused") private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        placeable.x = 0
        placeable.y = 0
        return Unit
    }
}

/** foundation-layout Direction. */
enum class t21 { Vertical, Horizontal, Both }

/** foundation Orientation. */
enum class gq3 { Vertical, Horizontal }

/** foundation ScrollableState: what a scrollable node scrolls. */
interface fg5

/** foundation ScrollableNode: the state, orientation and flags its element sets (Y0 is update). */
class nr4(
    overscroll: Any?, flingBehavior: Any?, interactionSource: Any?, @JvmField var orientation: gq3, @JvmField var state: fg5,
    bringIntoView: Any?, @JvmField var enabled: Boolean, @JvmField var reverseDirection: Boolean,
) : Modifier.Node() {
    fun Y0(overscroll: Any?, flingBehavior: Any?, interactionSource: Any?, orientation: gq3, state: fg5, bringIntoView: Any?, enabled: Boolean, reverseDirection: Boolean) {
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

/** BlockGraphicsLayerModifier: B is its layer block. */
class ys(@JvmField var B: (Any?) -> Any?) : Modifier.Node()

/** The node coordinator a layer block runs on: p1 is updateLayerBlock, which applies the block to its layer. */
class LayerCoordinator {
    @JvmField
    val layer = LayerScope()

    @JvmField
    var I: LayerCoordinator? = this

    fun p1(block: (Any?) -> Any?, forceUpdate: Boolean) {
        block(layer)
    }
}
