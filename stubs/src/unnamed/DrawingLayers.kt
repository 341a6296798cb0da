/* Stand-ins for what the first commit's GraphicsLayerImpl (Compose UI's GraphicsLayerOwnerLayer), ShaderBrush,
 * vector path nodes and DefaultFontFamily reach: the host view and its dirty-layer lists (AndroidComposeView),
 * the GraphicsLayer and its renderer (recorded into an Android Picture), matrix helpers (android.opengl.Matrix),
 * packed-value equality, the vector PathNode base and its conversion to an Android Path, the system font family. */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Picture
import android.graphics.Typeface
import android.view.View

/** OwnedLayer. */
interface ComposeLayer

/** The owner's list of dirty layers. */
class LayerList : ArrayList<Any>()

/** AndroidComposeView, the part its layers use: the dirty layers it records before it draws. */
open class HostView(context: Context) : View(context) {
    @JvmField
    val dirtyLayers = LayerList()

    @JvmField
    var postponedDirtyLayers: LayerList? = null

    @JvmField
    var isDrawingContent = false

    /** The adaptive refresh-rate vote; not tracked here. */
    fun notifyLayerChange(frameRate: Float) {}

    /** Records each dirty layer before drawing; layers dirtied meanwhile wait for the next pass. */
    fun updateLayers() {
        isDrawingContent = true
        for (layer in ArrayList(dirtyLayers)) {
            (layer as GraphicsLayerImpl).applyLayerProperties()
        }
        isDrawingContent = false
        dirtyLayers.clear()
        postponedDirtyLayers?.let {
            dirtyLayers.addAll(it)
            it.clear()
        }
    }

    companion object {
        @JvmStatic
        fun isTracking(): Boolean = false
    }
}

/** GraphicsContext. */
class LayerOwner

/** RenderEffect. */
class LayerEffect

/** CanvasDrawScope. */
class CanvasBox

/** The layer's draw block (drawBlock(canvas, parentLayer)). */
fun interface DrawFunction {
    fun draw(canvas: Canvas, parentLayer: Any?)
}

/** invalidateParentLayer. */
fun interface LayerTransform {
    fun invalidate()
}

/** The layer's record lambda (kind 13): draws the owner layer's block on the canvas being recorded. */
class Callbacks(private val owner: Any, @Suppress("unused") private val kind: Byte) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) = (owner as GraphicsLayerImpl).paint.draw(canvas, null)
}

/** GraphicsLayer, the state its owner layer sets before recording. */
class LayerState(@JvmField val impl: LayerRenderer) {
    @JvmField var pivotOffset = 0x7fc000007fc00000L
    @JvmField var topLeft = 0L
    @JvmField var size = 0L
    @JvmField var outlineSize = 0x7fc000007fc00000L
    @JvmField var outlineDirty = false
    @JvmField var density: ScreenDensity? = null
    @JvmField var layoutDirection: LayoutDir? = null
    @JvmField var drawBlock: Callbacks? = null
    @JvmField var layerCallback: Any? = null

    fun updateOutline() {
        outlineDirty = false
    }
}

/** GraphicsLayerImpl, the renderer: the transform, the position, and the picture recorded from the draw block. */
open class LayerRenderer {
    var translationX = 0f
    var translationY = 0f
    var rotationX = 0f
    var rotationY = 0f
    var rotationZ = 0f
    var scaleX = 1f
    var scaleY = 1f

    @JvmField var left = 0
    @JvmField var top = 0
    @JvmField var size = 0L
    @JvmField var pivotOffset = 0L
    @JvmField var picture: Picture? = null

    fun setPosition(x: Int, y: Int, size: Long) {
        left = x
        top = y
        this.size = size
    }

    fun setPivotOffset(pivot: Long) {
        pivotOffset = pivot
    }

    fun record(density: ScreenDensity?, direction: LayoutDir?, layer: LayerState, callback: Any?) {
        val recorded = Picture()
        val canvas = recorded.beginRecording(maxOf(1, (size shr 32).toInt()), maxOf(1, size.toInt()))
        layer.drawBlock?.invoke(canvas)
        recorded.endRecording()
        picture = recorded
    }
}

/** Matrix(): a 4x4 identity. */
object Matrices {
    @JvmStatic
    fun identity(): FloatArray = FloatArray(16).also { android.opengl.Matrix.setIdentityM(it, 0) }
}

object MatrixMath {
    @JvmStatic
    fun invertInto(matrix: FloatArray, inverse: FloatArray): Boolean {
        // Gauss-Jordan elimination on [matrix | identity], with partial pivoting.
        val a = Array(4) { r -> DoubleArray(8) { c -> if (c < 4) matrix[c * 4 + r].toDouble() else if (c - 4 == r) 1.0 else 0.0 } }
        for (col in 0 until 4) {
            val pivot = (col until 4).maxByOrNull { Math.abs(a[it][col]) }!!
            if (Math.abs(a[pivot][col]) < 1e-12) return false
            a[col] = a[pivot].also { a[pivot] = a[col] }
            val p = a[col][col]
            for (c in 0 until 8) a[col][c] /= p
            for (r in 0 until 4) if (r != col) {
                val f = a[r][col]
                for (c in 0 until 8) a[r][c] -= f * a[col][c]
            }
        }
        for (r in 0 until 4) for (c in 0 until 4) inverse[c * 4 + r] = a[r][c + 4].toFloat()
        return true
    }
}

object MatrixChecks {
    @JvmStatic
    fun isIdentity(matrix: FloatArray): Boolean = matrix.contentEquals(Matrices.identity())
}

/** IntOffset, IntSize and Offset equality (packed longs). */
object IntOffsets {
    @JvmStatic
    fun equal(a: Long, b: Long) = a == b
}

object IntSizeOps {
    @JvmStatic
    fun equal(a: Long, b: Long) = a == b
}

object OffsetOps {
    @JvmStatic
    fun equal(a: Long, b: Long) = a == b
}

/** The view's display-list refresh (API 26+): it draws again. */
object ViewCompat26 {
    @JvmStatic
    fun refresh(view: View) = view.invalidate()
}

/** Density(1f) when none is given. */
object Densities {
    @JvmStatic
    fun defaultDensity(): ScreenDensity = PixelDensity(1f, 1f)
}

/** Compose UI's Density: dp, sp and px conversions. */
interface ScreenDensity {
    fun density(): Float
    fun fontScale(): Float
    fun toPx(dp: Float): Float
    fun toDp(px: Float): Float
    fun roundToPx(dp: Float): Int
    fun toSp(px: Float): Long
    fun toDpSize(px: Long): Long
    fun textToPx(value: Long): Float
    fun toPxFromDp(value: Int): Float
    fun toPxSize(px: Long): Long
    fun toDpFromPx(value: Long): Float
    fun dpToSp(value: Float): Long
}

/** Density(density, fontScale); sp values are packed TextUnits (the value in the low 32 bits, 1 in bit 32). */
class PixelDensity(private val density: Float, private val fontScale: Float) : ScreenDensity {
    override fun density() = density
    override fun fontScale() = fontScale
    override fun toPx(dp: Float) = dp * density
    override fun toDp(px: Float) = px / density
    override fun roundToPx(dp: Float) = Math.round(toPx(dp))
    override fun toSp(px: Float) = sp(px / (density * fontScale))
    override fun toDpSize(px: Long) = Sizes.pack(toDp(Sizes.x(px)), toDp(Sizes.y(px)))
    override fun textToPx(value: Long) = Float.fromBits(value.toInt()) * density * fontScale
    override fun toPxFromDp(value: Int) = value * density
    override fun toPxSize(px: Long) = Sizes.pack(toPx(Sizes.x(px)), toPx(Sizes.y(px)))
    override fun toDpFromPx(value: Long) = textToPx(value) / density
    override fun dpToSp(value: Float) = sp(value / fontScale)

    private fun sp(value: Float) = (1L shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
}

/** Compose vector's PathNode (the flags are its isCurve/isQuad defaults). */
open class PathNode(@JvmField val flags: Int)

/** PathNode, as LineTo names it. */
open class PathSegment(flags: Int) : PathNode(flags)

/** PathNode list -> Android Path (toPath), for the nodes the first commit holds. */
object PathNodes {
    @JvmStatic
    fun toPath(nodes: List<PathNode>, path: Path = Path()): Path {
        for (node in nodes) {
            when (node) {
                is MoveTo -> path.moveTo(node.x, node.y)
                is PathLineTo -> path.lineTo(node.x, node.y)
            }
        }
        return path
    }
}

/** SystemFontFamily; FontFamily.Default is DefaultFontFamily, the platform's default typeface. */
abstract class SystemFamily {
    open val typeface: Typeface get() = Typeface.DEFAULT

    companion object {
        @JvmField
        val Default: SystemFamily = DefaultFontFamily()

        /** The typeface of a Text's fontFamily; none is FontFamily.Default. */
        @JvmStatic
        fun typeface(family: Any?): Typeface = (family as? SystemFamily ?: Default).typeface
    }
}
