/* Stand-ins for Compose foundation's border drawing (BorderModifierNode's drawWithCache body in ActionHandler) under the names it uses: CacheDrawScope, DrawResult, Outline and its kinds, RoundRect, AndroidPath, ImageBitmap, the border cache and the draw lambdas it caches. */
package unnamed

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF

/** BorderModifierNode: the border's width (dp), brush and shape, and its cache. */
class DrawingInstructionsBuilder(@JvmField var borderWidth: Float, @JvmField var brush: SolidBrush, @JvmField var shape: OutlineShape) {
    @JvmField
    var cache: BorderCache? = null
}

/** What a draw modifier is laid out with: its size and layout direction. */
class DrawCacheContext(val size: Long, val layoutDirection: LayoutDir)

/** CacheDrawScope. */
class CachedDrawScope(@JvmField val context: DrawCacheContext, override val density: Float) : DensityScope {
    /** onDrawWithContent(block). */
    fun drawWith(block: (ContentDrawer) -> Unit): DrawResult = DrawResult(block)
}

/** DrawResult: what each draw of the modifier runs. */
class DrawResult(@JvmField val block: (ContentDrawer) -> Unit)

/** Outline. */
abstract class ShapeOutline {
    companion object {
        /** coerceIn(min, max), as R8 left it here. */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    }
}

/** Outline.Generic. */
class PathOutline(@JvmField val path: GraphicsPath) : ShapeOutline()

/** Outline.Rounded. */
class RoundedOutline(@JvmField val roundRect: CornerRect) : ShapeOutline()

/** Outline.Rectangle. */
class RectOutline(@JvmField val rect: Bounds) : ShapeOutline()

/** RoundRect: bounds and packed corner radii (x high, y low). */
class CornerRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
    @JvmField val topLeftRadius: Long,
    @JvmField val topRightRadius: Long,
    @JvmField val bottomRightRadius: Long,
    @JvmField val bottomLeftRadius: Long,
)

/** RoundRect.isSimple: four equal round corners. */
object RectChecks {
    @JvmStatic
    fun isSimple(rect: CornerRect): Boolean = with(rect) {
        Sizes.x(topLeftRadius) == Sizes.y(topLeftRadius) &&
            topLeftRadius == topRightRadius && topLeftRadius == bottomRightRadius && topLeftRadius == bottomLeftRadius
    }
}

/** A corner radius less the stroke, not below 0. */
object CornerMath {
    @JvmStatic
    fun shrink(stroke: Float, radius: Long): Long =
        Sizes.pack(maxOf(0f, Sizes.x(radius) - stroke), maxOf(0f, Sizes.y(radius) - stroke))
}

/** AndroidPath: an Android path. */
class GraphicsPath {
    @JvmField
    val nativePath = Path()

    @JvmField
    var tempRect: RectF? = null

    fun reset() = nativePath.reset()

    fun getBounds(): Bounds {
        val rect = RectF()
        nativePath.computeBounds(rect, true)
        return Bounds(rect.left, rect.top, rect.right, rect.bottom)
    }

    /** op(first, second, operation): 0 difference, 1 intersect, 2 union, 3 xor, 4 reverse difference. */
    fun combine(first: GraphicsPath, second: GraphicsPath, operation: Int): Boolean =
        nativePath.op(first.nativePath, second.nativePath, Path.Op.entries[operation])

    companion object {
        @JvmStatic
        fun addRoundRect(path: GraphicsPath, rect: CornerRect) {
            val radii = with(rect) {
                listOf(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius).flatMap { listOf(Sizes.x(it), Sizes.y(it)) }
            }
            path.nativePath.addRoundRect(RectF(rect.left, rect.top, rect.right, rect.bottom), radii.toFloatArray(), Path.Direction.CCW)
        }
    }
}

/** Path() and the path's outlined error. */
object Paths {
    @JvmStatic
    fun create() = GraphicsPath()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** ImageBitmap over an Android bitmap. */
class BitmapImage(@JvmField val bitmap: Bitmap)

/** ImageBitmapConfig. */
class PixelFormatCode(@JvmField val value: Int)

/** ImageBitmapConfig to and from Android's Bitmap.Config: 0 ARGB_8888, 1 ALPHA_8, 2 RGB_565, 3 RGBA_F16, 4 HARDWARE. */
object BitmapUtils {
    private val configs = listOf(Bitmap.Config.ARGB_8888, Bitmap.Config.ALPHA_8, Bitmap.Config.RGB_565, Bitmap.Config.RGBA_F16, Bitmap.Config.HARDWARE)

    @JvmStatic
    fun configToInt(config: Bitmap.Config): Int = configs.indexOf(config).coerceAtLeast(0)

    @JvmStatic
    fun toConfig(code: Int): Bitmap.Config = configs[code]

    @JvmStatic
    fun asBitmap(image: BitmapImage): Bitmap = image.bitmap
}

/** The border's cache: its path, and the bitmap, canvas and draw scope a path border is drawn into. */
class BorderCache {
    @JvmField var borderPath: GraphicsPath? = null
    @JvmField var imageBitmap: BitmapImage? = null
    @JvmField var canvas: CanvasWrapper? = null
    @JvmField var drawScope: ImageDrawScope? = null
}

/** Ref.ObjectRef. */
class ElementRef {
    @JvmField
    var element: Any? = null
}

/** `when` with no matching branch. */
object Branches {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}

private fun fill(brush: SolidBrush?, drawer: ContentDrawer, style: PaintStyle = PaintStyles.FILL): PaintWrapper {
    val paint = PaintWrapper()
    brush?.applyTo(1f, drawer.drawScope.size(), paint)
    style.applyTo(paint)
    return paint
}

/** The content alone. */
class EmptyAction(@Suppress("UNUSED_PARAMETER") kind: Byte) : (ContentDrawer) -> Unit {
    override fun invoke(drawer: ContentDrawer) = drawer.drawContent()
}

/** The content, then a path (or a generic outline's path) filled with the brush. */
class PairAction(private val shape: Any, private val brush: SolidBrush?, @Suppress("UNUSED_PARAMETER") kind: Byte) : (ContentDrawer) -> Unit {
    override fun invoke(drawer: ContentDrawer) {
        drawer.drawContent()
        val path = if (shape is PathOutline) shape.path else shape as GraphicsPath
        drawer.drawScope.params.canvas.drawPath(path, fill(brush, drawer))
    }
}

/** The content, then a rectangle border: stroked at [offset], or the whole [size] filled. */
class RectBorderDraw(private val brush: SolidBrush, private val offset: Long, private val size: Long, private val style: PaintStyle) : (ContentDrawer) -> Unit {
    override fun invoke(drawer: ContentDrawer) {
        drawer.drawContent()
        val x = Sizes.x(offset)
        val y = Sizes.y(offset)
        drawer.drawScope.params.canvas.drawRect(x, y, x + Sizes.x(size), y + Sizes.y(size), fill(brush, drawer, style))
    }
}

/** The content, then a simple rounded border: the whole shape filled when the stroke covers it, else stroked half a stroke in. */
class RoundRectBorderDraw(
    private val fillAll: Boolean,
    private val brush: SolidBrush,
    private val radius: Long,
    private val halfStroke: Float,
    private val strokeSize: Float,
    private val offset: Long,
    private val size: Long,
    private val stroke: StrokeStyle,
) : (ContentDrawer) -> Unit {
    override fun invoke(drawer: ContentDrawer) {
        drawer.drawContent()
        val canvas = drawer.drawScope.params.canvas
        if (fillAll) {
            val whole = drawer.drawScope.size()
            canvas.drawRoundRect(0f, 0f, Sizes.x(whole), Sizes.y(whole), radius, fill(brush, drawer))
        } else {
            val x = Sizes.x(offset)
            val y = Sizes.y(offset)
            canvas.drawRoundRect(x, y, x + Sizes.x(size), y + Sizes.y(size), CornerMath.shrink(halfStroke, radius), fill(brush, drawer, stroke))
        }
    }
}

/** The content, then the border's bitmap at the path's bounds, tinted with the brush's color. */
class ImageBorderDraw(private val bounds: Bounds, private val image: ElementRef, @Suppress("UNUSED_PARAMETER") size: Long, private val tint: ColorTint?) : (ContentDrawer) -> Unit {
    override fun invoke(drawer: ContentDrawer) {
        drawer.drawContent()
        val paint = PaintWrapper()
        paint.setColorFilter(tint)
        drawer.drawScope.params.canvas.drawImage((image.element as BitmapImage).bitmap, bounds.left, bounds.top, paint)
    }
}
