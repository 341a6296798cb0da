/* Stand-ins for what the merged lambda classes near the Compose fragments reach: the composables they re-invoke
 * (a tv-material surface, a screen's content, a RemoteAction's UI: plain composables that only open and close their
 * group here), the flags helper, their argument types, a confirm/cancel target, okhttp's HTTP/2 push cancel
 * (connection, writer, buffer), a press-interaction sink, and a border painter drawing on an Android Canvas. */
package unnamed

import android.app.RemoteAction
import android.graphics.Canvas
import android.graphics.Paint
import kotlinx.coroutines.channels.Channel

/** Compose runtime's Composer, as the restart lambdas name it: the stand-in's composer (mq1) is one. */
interface Composer

interface ComposerRef

/** Function2 / Function1 / Function0 as the merged lambda classes name them. */
interface BinaryCallback : kotlin.jvm.functions.Function2<Any?, Any?, Any?>

interface ArgFunction : kotlin.jvm.functions.Function1<Any?, Any?>

interface NoArgFunction : kotlin.jvm.functions.Function0<Any?>

/** updateChangedFlags: the stand-in recomposes from the root, so the flags pass as they are. */
object RecomposeFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = flags
}

/** The 11-parameter surface composable DelegatingInvoker re-invokes (a tv-material clickable surface). */
object ComposableCalls {
    @JvmStatic
    fun updateFlags(flags: Int): Int = RecomposeFlags.updateChangedFlags(flags)

    @JvmStatic
    fun render(
        enabled: Boolean, onChange: Function0<Any?>?, state: InteractionState?, expanded: Boolean, onExpand: Function0<Any?>?, shape: ShapeSpec?,
        border: BorderSpec?, padding: PaddingSpec?, colors: ColorSpec?, typography: TypographySpec?, modifier: ModifierChain?, composer: ComposerRef,
        changed: Int, changed1: Int,
    ) {
        (composer as mq1).startReplaceGroup(-1101357373)
        composer.end(false)
    }
}

class InteractionState
class ShapeSpec
class BorderSpec
class PaddingSpec
class ColorSpec
class TypographySpec
class ModifierChain

/** The screen content composable LambdaInvoker re-invokes. */
object ScreenComposables {
    @JvmStatic
    fun content(
        changed: Int, defaults: Short, state: ScreenState?, config: ScreenConfig?, events: ScreenEvents?, style: ScreenStyle?, onAction: Function1<*, *>?,
        composer: Composer, navigator: ScreenNavigator?, insets: ScreenInsets?, modifier: ScreenModifier?, enabled: Boolean,
    ) {
        (composer as mq1).startReplaceGroup(-1489273017)
        composer.end(false)
    }
}

class ScreenState
class ScreenConfig
class ScreenEvents
class ScreenStyle
class ScreenNavigator
class ScreenInsets
class ScreenModifier

/** The composable of a RemoteAction (picture-in-picture controls). */
object oy3 {
    @JvmStatic
    fun i(action: RemoteAction, composer: mq1): Any {
        composer.startReplaceGroup(action.hashCode())
        composer.end(false)
        return Unit
    }
}

/** A confirm/cancel target (a dialog's). */
interface CancelableCallback {
    fun onConfirm()
    fun onCancel()
}

/** The expected token of a JSON lexer's error. */
class by3(@JvmField val a: String)

/** okhttp's PushObserver. */
class qa0

/** okhttp's ErrorCode. */
enum class lb1 { NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, FLOW_CONTROL_ERROR, REFUSED_STREAM, CANCEL }

/** okhttp's Http2Writer, the part a push cancel writes: m is rstStream. */
class Http2Writer {
    @JvmField
    val resets = ArrayList<Pair<Int, lb1>>()

    @Synchronized
    fun m(streamId: Int, errorCode: lb1) {
        resets += streamId to errorCode
    }
}

/** okhttp's Http2Connection: x the push observer, J the writer, L the push requests under way. */
class gz1 {
    @JvmField val x = qa0()
    @JvmField val J = Http2Writer()
    @JvmField val L = LinkedHashSet<Int>()
}

/** okio's Buffer: H is skip. */
class fw {
    @JvmField
    val buffer = okio.Buffer()

    fun H(byteCount: Long) = buffer.skip(byteCount)
}

/** A press interaction's source, the channel its events go to. */
class PlaybackSession {
    @JvmField
    var callback: Channel<Any>? = null
}

class ChannelInfo(@JvmField val id: Long)
data class ChannelStart(val channel: ChannelInfo)
data class ChannelUpdate(val channel: ChannelInfo)

/** A border's draw: the stroke, its colour and width in dp. */
class DrawContent(@JvmField val color: Int, @JvmField val strokeDp: Float)

class LayoutDensity(@JvmField val density: Float)

fun interface LayoutScope {
    fun getLayoutDirection(): LayoutDir
}

class BorderStyle(@JvmField val shape: ShapeSpec)

/** The canvas a draw lambda draws on. */
class DrawCache(@JvmField val canvas: Canvas)

/** Draws a border stroke inside width x height on the scope's canvas. */
object BorderPainter {
    @JvmStatic
    fun draw(scope: DrawCache, content: DrawContent, density: LayoutDensity, direction: LayoutDir, width: Int, height: Int, shape: ShapeSpec) {
        val stroke = content.strokeDp * density.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = stroke
            color = content.color
        }
        scope.canvas.drawRect(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2, paint)
    }
}
