/* Stand-ins for Compose UI's popup pieces under the names ActionSwitch uses: PopupProperties, LayoutDirection, DisposableEffectScope and the popup's DisposableEffectResult. */
package unnamed

/** PopupProperties: whether the popup takes the focus. */
open class PopupSettings(@JvmField val focusable: Boolean)

/** LayoutDirection, as the popup names it. */
interface LayoutDirectionMode

/** DisposableEffectScope. */
class EffectScope

/** DisposableEffectResult: its dispose dismisses the popup (kind 1). */
class SwitchDisposable(private val popup: PopupLayout, @Suppress("UNUSED_PARAMETER") kind: Byte) {
    fun dispose() = popup.dismiss()
}
