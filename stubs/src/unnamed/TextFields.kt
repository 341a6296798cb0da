/* Stand-ins for Compose foundation's legacy text field under the names ActionSwitch uses: TextFieldValue, ImeOptions, the text-input modifier node, LegacyTextInputMethodRequest, LegacyTextFieldState and its TextLayoutResult, OffsetMapping, LocalViewConfiguration and the cursor's alpha. */
package unnamed

import android.text.Layout

/** TextFieldValue: the text and its selection as a packed TextRange (start in the high 32 bits, end in the low 32). */
class TextValue(@JvmField val text: String, @JvmField val range: Long)

/** ImeOptions. */
class InputConfig

/** The onImeActionPerformed callback. */
interface ScopeRef

/** ViewConfiguration. */
class ViewSettings

/** The legacy text-input modifier node: its text field state and selection manager. */
class UiNode : Modifier.Node() {
    @JvmField
    var ownerState: TextLayoutState? = null

    @JvmField
    var ownerConfig: Any? = null
}

/** Holds the text-input modifier node while it is attached. */
class NodeHolder {
    @JvmField
    var node: UiNode? = null
}

/** LegacyTextInputMethodRequest: what the input connection it opens is set up from. */
class InputNode {
    @JvmField var textValue: TextValue? = null
    @JvmField var inputConfig: InputConfig? = null
    @JvmField var actionHandler: ActionHandler? = null
    @JvmField var scopeRef: ScopeRef? = null
    @JvmField var ownerState: TextLayoutState? = null
    @JvmField var ownerConfig: Any? = null
    @JvmField var viewSettings: ViewSettings? = null
}

/** CompositionLocal keys of Compose UI: VIEW_SETTINGS is LocalViewConfiguration. */
object LocalKeys {
    @JvmField
    val VIEW_SETTINGS = LocalKey(null, 0)
}

/** currentValueOf(local) on a modifier node. */
object NodeLocals {
    @JvmStatic
    fun currentValue(node: Modifier.Node, local: CompositionLocalKey): Any? = ComposeHelpers.readLocal(node, local)
}

/** TextLayoutResult over an Android text layout. */
class TextLayout(private val layout: Layout) {
    /** The cursor's rectangle before [offset]: zero wide, as high as its line. */
    fun cursorRect(offset: Int): Bounds {
        val line = layout.getLineForOffset(offset)
        val x = layout.getPrimaryHorizontal(offset)
        return Bounds(x, layout.getLineTop(line).toFloat(), x, layout.getLineBottom(line).toFloat())
    }
}

/** TextLayoutResultProxy: the laid out text. */
class LayoutResultHolder(@JvmField val result: TextLayout)

/** LegacyTextFieldState: the latest layout of the field's text, if laid out. */
class TextLayoutState {
    @JvmField
    var layout: LayoutResultHolder? = null

    fun layoutResult(): LayoutResultHolder? = layout
}

/** OffsetMapping.originalToTransformed. */
fun interface OffsetMapper {
    fun mapOffset(offset: Int): Int
}

/** TextRange.Zero, packed. */
object PackedRange {
    @JvmField
    val DEFAULT = 0
}

/** Animatable<Float>: the cursor's blinking alpha. */
class AlphaAnimation(@JvmField var value: Float) {
    fun currentValue(): Float = value
}

/** The cursor's alpha holder. */
class AlphaHolder(@JvmField val animation: AlphaAnimation)
