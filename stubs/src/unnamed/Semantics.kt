/* Stand-ins for Compose UI's semantics under the names ActionHandler uses: SemanticsPropertyKey and Receiver, SemanticsConfiguration, a semantics node, the text selection handle's info, and the accessibility state description. */
package unnamed

import android.content.res.Resources

/** SemanticsPropertyKey. */
class SemanticsKey(@JvmField val name: String)

/** The semantics keys used here. */
object SemanticsKeys {
    /** SelectionHandleInfoKey. */
    @JvmField val HANDLE_INFO = SemanticsKey("SelectionHandleInfo")

    /** SemanticsProperties.StateDescription. */
    @JvmField val STATE_DESCRIPTION = SemanticsKey("StateDescription")
}

/** SemanticsPropertyReceiver. */
interface SemanticsReceiver {
    operator fun set(key: SemanticsKey, value: Any?)
}

/** SemanticsConfiguration: the properties set on a node. */
class SemanticsConfig : SemanticsReceiver {
    @JvmField
    val values = LinkedHashMap<SemanticsKey, Any?>()

    override fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}

/** A semantics node: its configuration. */
class NodeSnapshot(@JvmField val config: SemanticsConfig)

/** A lambda over a node's configuration. */
fun interface ResultMapper {
    fun map(config: SemanticsConfig): Any?
}

/** The accessibility state description of a node. */
object ResourceFormatter {
    @JvmStatic
    fun describe(node: NodeSnapshot, resources: Resources): String? = node.config.values[SemanticsKeys.STATE_DESCRIPTION] as String?
}

/** Handle: which selection handle. */
enum class HandleKind { Cursor, SelectionStart, SelectionEnd }

/** SelectionHandleAnchor: where the handle points from. */
enum class HandleAnchor { Left, Middle, Right }

/** SelectionHandleInfo. */
class HandleInfo(@JvmField val handle: HandleKind, @JvmField val position: Long, @JvmField val anchor: HandleAnchor, @JvmField val visible: Boolean)

/** The text field's cursor: the packed offset its handle sits at. */
fun interface CursorLine {
    fun anchorPosition(): Long
}
