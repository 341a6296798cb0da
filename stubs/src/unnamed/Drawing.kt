/* Stand-ins for Compose UI's drawing under the names ActionSwitch and ActionHandler use: Density, LayoutDirection, geometry Rect, Canvas over an Android canvas, Paint, ColorFilter, DrawStyle, DrawScope (CanvasDrawScope, ContentDrawScope) and its draw context and transform. */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** Density. */
interface DensityScope {
    val density: Float
}

/** LayoutDirection, as the draw scope names it. */
interface LayoutDir {
    companion object {
        @JvmField
        val Ltr: LayoutDir = LayoutDirection.Ltr
    }
}

/** LayoutDirection. */
enum class LayoutDirection : LayoutDir, LayoutDirectionMode { Ltr, Rtl }

/** geometry Rect. */
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** Packed float pairs (Offset, Size): x or width in the high 32 bits, y or height in the low 32. */
object Sizes {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits(packed.toInt())

    /** Size.center. */
    @JvmStatic
    fun center(size: Long): Long = pack(x(size) / 2f, y(size) / 2f)

    /** Size.minDimension. */
    @JvmStatic
    fun minDimension(size: Long): Float = minOf(x(size), y(size))

    /** Size.equals. */
    @JvmStatic
    fun equals(first: Long, second: Long): Boolean = first == second

    /** Size.isEmpty(): a size with no area, or unspecified (NaN), is empty. */
    @JvmStatic
    fun isEmpty(size: Long): Boolean = !(x(size) > 0f) || !(y(size) > 0f)
}

/** Dp equality. */
object Dimensions {
    @JvmStatic
    fun sameValue(first: Float, second: Float): Boolean = first == second
}

/** IntSize.toSize(). */
object SizeConversions {
    @JvmStatic
    fun toSize(intSize: Long): Long = Sizes.pack((intSize shr 32).toInt().toFloat(), intSize.toInt().toFloat())
}

/** Color helpers: an sRGB color keeps its ARGB in the high 32 bits. */
object Colors {
    /** Color.Transparent. */
    @JvmField
    val CLEAR = 0L

    /** Color.Black: opaque black, sRGB. */
    @JvmField
    val Black = 0xFF000000L shl 32

    /** Color.Unspecified (0x10): the value SettingsState's colour state starts at. */
    @JvmField
    val Unspecified: Any = 16L

    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()

    /** Color.toString. */
    @JvmStatic
    fun toString(color: Long): String = "Color(" + toArgb(color) + ")"

    /** Color.copy(alpha). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long {
        val argb = (toArgb(color) and 0xffffff) or ((alpha.coerceIn(0f, 1f) * 255 + 0.5f).toInt() shl 24)
        return argb.toLong() shl 32
    }
}

/** ColorFilter. */
open class FilterValue

/** ColorFilter.tint(color, blendMode). */
class ColorTint(@JvmField val color: Long, @JvmField val blendMode: Int) : FilterValue()

/** Paint (AndroidPaint): the Android paint, with Compose's style, cap and join numbering. */
open class PaintWrapper {
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    var colorFilter: FilterValue? = null

    /** BlendMode; 3 is SrcOver. */
    @JvmField
    var blendMode = 3

    /** 0 fill, 1 stroke. */
    fun setStyle(style: Int) {
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    fun setColorFilter(filter: FilterValue?) {
        colorFilter = filter
        paint.colorFilter = (filter as? ColorTint)?.let { android.graphics.PorterDuffColorFilter(Colors.toArgb(it.color), PorterDuff.Mode.SRC_IN) }
    }

    fun setBlendMode(mode: Int) {
        blendMode = mode
    }

    /** 0 butt, 1 round, 2 square. */
    fun strokeCap(): Int = paint.strokeCap.ordinal

    fun setStrokeCap(cap: Int) {
        paint.strokeCap = Paint.Cap.entries[cap]
    }

    /** 0 miter, 1 round, 2 bevel. */
    fun strokeJoin(): Int = paint.strokeJoin.ordinal

    fun setStrokeJoin(join: Int) {
        paint.strokeJoin = Paint.Join.entries[join]
    }
}

/** Brush.applyTo(size, paint, alpha). */
interface PaintSource {
    fun applyTo(alpha: Float, size: Long, paint: PaintWrapper)
}

/** DrawStyle. */
abstract class PaintStyle {
    abstract fun applyTo(paint: PaintWrapper)
}

/** Fill. */
object PaintStyles {
    @JvmField
    val FILL: PaintStyle = object : PaintStyle() {
        override fun applyTo(paint: PaintWrapper) = paint.setStyle(0)
    }
}

/** Stroke(width, miter, cap, join): a value whose bit is set in [defaults] takes its default (miter 4, butt cap, miter join). */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) : PaintStyle() {
    @JvmField val width = if (defaults and 1 != 0) 0f else width
    @JvmField val miter = if (defaults and 2 != 0) 4f else miter
    @JvmField val cap = if (defaults and 4 != 0) 0 else cap
    @JvmField val join = if (defaults and 8 != 0) 0 else join

    override fun applyTo(paint: PaintWrapper) {
        paint.setStyle(1)
        paint.paint.strokeWidth = width
        paint.paint.strokeMiter = miter
        paint.setStrokeCap(cap)
        paint.setStrokeJoin(join)
    }
}

/** Canvas. */
interface DrawCanvas {
    fun save()
    fun restore()
    fun translate(dx: Float, dy: Float)
    fun scale(sx: Float, sy: Float, pivotX: Float, pivotY: Float)
    fun drawLine(start: Long, end: Long, paint: PaintWrapper)
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper)
    fun drawPath(path: GraphicsPath, paint: PaintWrapper)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long, paint: PaintWrapper)
    fun drawImage(bitmap: android.graphics.Bitmap, left: Float, top: Float, paint: PaintWrapper)
}

/** An Android canvas with nothing to draw on. */
object CanvasHolder {
    @JvmField
    val EMPTY_CANVAS = Canvas()
}

/** AndroidCanvas: draws on the Android canvas it holds. */
class CanvasWrapper : DrawCanvas {
    @JvmField
    var nativeCanvas: Canvas = CanvasHolder.EMPTY_CANVAS

    override fun save() {
        nativeCanvas.save()
    }

    override fun restore() = nativeCanvas.restore()

    override fun translate(dx: Float, dy: Float) = nativeCanvas.translate(dx, dy)

    override fun scale(sx: Float, sy: Float, pivotX: Float, pivotY: Float) = nativeCanvas.scale(sx, sy, pivotX, pivotY)

    override fun drawLine(start: Long, end: Long, paint: PaintWrapper) =
        nativeCanvas.drawLine(Sizes.x(start), Sizes.y(start), Sizes.x(end), Sizes.y(end), paint.paint)

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper) =
        nativeCanvas.drawRect(left, top, right, bottom, paint.paint)

    override fun drawPath(path: GraphicsPath, paint: PaintWrapper) = nativeCanvas.drawPath(path.nativePath, paint.paint)

    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long, paint: PaintWrapper) =
        nativeCanvas.drawRoundRect(left, top, right, bottom, Sizes.x(radius), Sizes.y(radius), paint.paint)

    override fun drawImage(bitmap: android.graphics.Bitmap, left: Float, top: Float, paint: PaintWrapper) =
        nativeCanvas.drawBitmap(bitmap, left, top, paint.paint)
}

/** CanvasDrawScope.DrawParams. */
class DrawParams(
    @JvmField var density: DensityScope,
    @JvmField var layoutDirection: LayoutDir,
    @JvmField var canvas: DrawCanvas,
    @JvmField var size: Long,
)

/** DrawContext: the size and canvas of the scope's draw params, and its transform. */
class DrawContextHolder(private val params: DrawParams) {
    var size: Long
        get() = params.size
        set(value) {
            params.size = value
        }

    val canvas: DrawCanvas get() = params.canvas

    @JvmField
    val transform = DrawTransform(this)
}

/** DrawTransform: moves and scales the context's canvas. */
class DrawTransform(private val context: DrawContextHolder) {
    fun translate(dx: Float, dy: Float) = context.canvas.translate(dx, dy)

    fun scale(sx: Float, sy: Float, pivot: Long) = context.canvas.scale(sx, sy, Sizes.x(pivot), Sizes.y(pivot))
}

/** DrawScope: draws on its context's canvas. */
abstract class DrawScopeBase : DensityScope {
    abstract fun context(): DrawContextHolder

    val size: Long get() = context().size

    val center: Long get() = Sizes.pack(Sizes.x(size) / 2, Sizes.y(size) / 2)

    companion object {
        /** drawRect(color, topLeft, size) with BlendMode.Src: what it covers is replaced, so a clear color clears. */
        @JvmStatic
        fun drawRect(scope: DrawScopeBase, color: Long, topLeft: Long, size: Long, defaults: Int) {
            val paint = PaintWrapper()
            paint.paint.color = Colors.toArgb(color)
            paint.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            val x = Sizes.x(topLeft)
            val y = Sizes.y(topLeft)
            scope.context().canvas.drawRect(x, y, x + Sizes.x(size), y + Sizes.y(size), paint)
        }

        /** drawPath(path, brush, alpha, style): a null style fills. */
        @JvmStatic
        fun drawPath(scope: DrawScopeBase, path: GraphicsPath, brush: PaintSource?, alpha: Float, style: PaintStyle?, defaults: Int) {
            val paint = PaintWrapper()
            brush?.applyTo(if (defaults and 4 != 0) 1f else alpha, scope.size, paint)
            (style ?: PaintStyles.FILL).applyTo(paint)
            scope.context().canvas.drawPath(path, paint)
        }
    }
}

/** CanvasDrawScope: draw params, and the stroke paint the cursor caches on it. */
open class CanvasDrawer : DrawScopeBase() {
    @JvmField
    val params = DrawParams(object : DensityScope {
        override val density = 1f
    }, LayoutDirection.Ltr, CanvasWrapper(), 0L)

    @JvmField
    val drawContext = DrawContextHolder(params)

    @JvmField
    var strokePaint: PaintWrapper? = null

    override val density: Float get() = params.density.density

    override fun context() = drawContext

    fun size(): Long = params.size
}

/** The CanvasDrawScope a border's bitmap is drawn with; drawParams is its params. */
class ImageDrawScope : CanvasDrawer() {
    @JvmField
    val drawParams = params
}

/** ContentDrawScope: the layout's own content, then what the modifier draws over it. */
class ContentDrawer(@JvmField val drawScope: CanvasDrawer, private val content: Runnable) : DensityScope {
    override val density: Float get() = drawScope.density

    fun drawContent() = content.run()

    fun toPx(dp: Float): Float = dp * density
}
