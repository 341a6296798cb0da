/* Stand-ins for Compose UI's popup pieces under the names ActionSwitch and DialogUtils use: PopupProperties, PopupPositionProvider, LayoutDirection, DisposableEffectScope and DisposableEffectResult, the popup's defaults and the lambdas it remembers. */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.State
import java.util.UUID

/** PopupProperties: whether the popup takes the focus. */
open class PopupSettings(@JvmField val focusable: Boolean)

/** PopupProperties, as the Popup composable names them. */
class DialogProperties(focusable: Boolean) : PopupSettings(focusable)

/** PopupPositionProvider: where the popup goes (packed x high, y low) for its anchor's bounds, the window's size and its own. */
interface ModifierSpec {
    fun calculatePosition(anchorBounds: Rect, windowSize: Long, layoutDirection: LayoutDirectionMode?, popupContentSize: Long): Long
}

/** LayoutDirection, as the popup names it. */
interface LayoutDirectionMode

/** DisposableEffectScope. */
class EffectScope

/** DisposableEffectResult: what is undone when the effect leaves. */
fun interface EffectResult {
    fun dispose()
}

/** The Popup's DisposableEffect result (kind 1): the popup is dismissed. */
class SwitchDisposable(private val popup: PopupLayout, @Suppress("UNUSED_PARAMETER") kind: Byte) : EffectResult {
    override fun dispose() = popup.dismiss()
}

/** Merged default lambdas of the popup's locals: kind 15 a new popup id, 16 the default test tag. */
class TagSupplier(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = if (kind.toInt() == 15) UUID.randomUUID() else "DEFAULT_TEST_TAG"
}

/** The default of the popup's Boolean local: false. */
class FlagSupplier(@Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = false
}

/** The popup's content (kind 0): the latest content lambda, composed in the popup. */
class ContentHolder(private val popup: DialogWrapper, private val content: State<Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = (content.value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}

/** DisposableEffect(positionProvider) (kind 3): the popup takes the new provider and is placed again. */
class ModifierHolder(private val popup: DialogWrapper, private val provider: ModifierSpec, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        popup.positionProvider = provider
        popup.updatePosition()
        return EffectResult {}
    }
}

/** LaunchedEffect(popup) (kind 3): the popup is placed against where its anchor is now (views here move only when laid out, and then the positioned callback places it). */
class LaunchHolder(private val popup: DialogWrapper, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any {
        popup.updatePosition()
        return Unit
    }
}

/** onGloballyPositioned (kind 0): the popup follows its anchor view. */
class FunctionHolder(private val popup: DialogWrapper, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    override fun invoke(coordinates: Any?): Any {
        popup.updateParentBounds(coordinates as View)
        return Unit
    }
}

/** The popup node's MeasurePolicy: it takes no room, and the popup takes the parent's layout direction. */
class DialogBinding(popup: DialogWrapper, direction: LayoutDirection) : MeasurePolicy, Callback {
    init {
        popup.parentLayoutDirection = direction
    }
}

/** The Popup's restart lambda: composes it again with the flags it was called with. */
class DialogUpdate(
    private val positionProvider: ModifierSpec,
    private val onDismissRequest: Function0<*>?,
    private val properties: DialogProperties,
    private val content: ComposableLambda,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        DialogUtils.Dialog(positionProvider, onDismissRequest, properties, content, composer as ComposerImpl, this.changed or 1, defaults)
        return Unit
    }
}
