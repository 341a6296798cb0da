/* Stand-ins for Compose foundation-layout's window-insets rulers under the names ActionHandler uses: the insets listener and its per-type state, RectRulers, the ruler scope of a placement, and the packed-offset helpers. */
package unnamed

import android.graphics.Insets
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.math.roundToInt

/** Ruler: a named position a placement sets. */
class Ruler(@JvmField val name: String)

/** RectRulers: a left, top, right and bottom ruler. */
class RectRulers(name: String) {
    private val left = Ruler("$name.left")
    private val top = Ruler("$name.top")
    private val right = Ruler("$name.right")
    private val bottom = Ruler("$name.bottom")

    fun left() = left
    fun top() = top
    fun right() = right
    fun bottom() = bottom
}

/** A kind of window insets. */
interface InsetsType

/** WindowInsetsRulers of one kind: its current and maximum rulers. */
class InsetsTypeImpl(name: String) : InsetsType {
    @JvmField val primaryRuler = RectRulers(name)
    @JvmField val maxRuler = RectRulers("$name.maximum")
}

/** State. */
interface ValueState : State<Any?>

/** A snapshot state holding a Rect. */
class RectState(rect: Rect) : ValueState {
    private val state = mutableStateOf(rect)

    override val value: Any? get() = state.value
}

/** The insets of one kind: now, at most, and while animating its source and target. */
class InsetsState(type: InsetsTypeImpl) {
    @JvmField var current: Insets = Insets.NONE
    @JvmField var maximum: Insets = Insets.NONE
    @JvmField var source: Insets = Insets.NONE
    @JvmField var target: Insets = Insets.NONE
    @JvmField val animating: MutableState<Any?> = stateOf(false)
    @JvmField val sourceRuler = RectRulers(type.primaryRuler.left().name.removeSuffix(".left") + ".source")
    @JvmField val targetRuler = RectRulers(type.primaryRuler.left().name.removeSuffix(".left") + ".target")
}

/** MutableObjectList (and the animations' set): items and their count. */
class StateList {
    @JvmField var items = arrayOfNulls<Any>(4)
    @JvmField var size = 0

    fun add(item: Any?) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = item
    }

    fun count() = size

    fun isNotEmpty() = size > 0
}

/** The rulers paired with the rect states, by index. */
class KeyList : ArrayList<RectRulers>()

/** The insets state of each kind. */
class InsetsMap : HashMap<InsetsType, InsetsState>()

/** The window insets listener: running animations, the state of each kind, and the rects (gesture overlays) with their rulers. */
class InsetsListener {
    @JvmField val animations = StateList()
    @JvmField val insetsByType = InsetsMap()
    @JvmField val rectStates = StateList()
    @JvmField val rectKeys = KeyList()
}

/** The view the insets reach. */
class InsetsView {
    val insetsListener = InsetsListener()
}

/** The node that provides the insets rulers. */
class InsetsHost(@JvmField val view: InsetsView)

/** LayoutNode's measure and layout state. */
class LayoutState {
    @JvmField var needsLayout = false

    fun invalidate() {
        needsLayout = true
    }
}

/** A layout node, as the rulers see it. */
class RulerLayoutNode {
    @JvmField val layoutState = LayoutState()
}

/** LayoutCoordinates: where the layout is in its window, and its packed size. */
interface PositionedCoordinates {
    fun localToWindow(offset: Long): Long

    val size: Long
}

/** The placeable whose rulers are set. */
class RulerOwner(val coordinates: PositionedCoordinates, val layoutNode: RulerLayoutNode)

/** RulerScope: the ruler values set in a placement. */
class RulerScope(@JvmField val owner: RulerOwner) {
    @JvmField var active = false
    @JvmField var lastPosition = UNSET
    @JvmField var lastSize = 0L
    @JvmField val values = HashMap<Ruler, Float>()

    fun setRuler(ruler: Ruler, value: Float) {
        values[ruler] = value
    }

    companion object {
        /** IntOffset.Max: no position captured yet. */
        const val UNSET = 9223372034707292159L
    }
}

/** What the rulers are set from. */
class RulerDefaults

/** The insets rulers: the kinds, and setting a kind's rulers from insets. */
object InsetsRulers {
    @JvmField val DEFAULTS = RulerDefaults()

    @JvmField val TYPES: Array<InsetsType> = arrayOf(InsetsTypeImpl("StatusBars"), InsetsTypeImpl("NavigationBars"), InsetsTypeImpl("Ime"))

    /** The rulers sit the insets in from each side of a width x height layout. */
    @JvmStatic
    fun applyRuler(scope: RulerScope, rulers: RectRulers, insets: Insets, width: Int, height: Int) {
        scope.setRuler(rulers.left(), insets.left.toFloat())
        scope.setRuler(rulers.top(), insets.top.toFloat())
        scope.setRuler(rulers.right(), (width - insets.right).toFloat())
        scope.setRuler(rulers.bottom(), (height - insets.bottom).toFloat())
    }
}

/** Packed size equality. */
object PackedSizes {
    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = first == second
}

/** Offset.round(): a packed float offset to a packed int one. */
object OffsetRounding {
    @JvmStatic
    fun roundToPacked(offset: Long): Long =
        (Sizes.x(offset).roundToInt().toLong() shl 32) or (Sizes.y(offset).roundToInt().toLong() and 0xffffffffL)
}
