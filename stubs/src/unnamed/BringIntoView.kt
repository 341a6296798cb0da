/* Stand-ins for what CachedResolver (Compose foundation's BringIntoViewResponderNode) reaches: its responder and
 * on-placed node types, LayoutCoordinates (its node, the bounds of another's box in it, and the view that shows
 * a rect of it), Rect (as GeometryRect), the bounds provider (f8), coroutineScope (os0.k) and bringChildIntoView's two launches
 * (SyncLaunchBlock, ConfigLaunchBlock) that ProfileSyncTask starts. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** BringIntoViewParent (bringChildIntoView) and the node's shouldAutoInvalidate. */
interface BringIntoViewParent {
    fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: f8, continuation: sk0): Any?
    fun getShouldAutoInvalidate(): Boolean
}

/** OnPlacedModifierNode. */
interface OnPlacedModifierNode {
    fun onPlaced(coordinates: bq2)
}

/** The coordinates onPlaced is told. */
interface bq2

/** A pending request's continuation. */
class ej0

/** Continuation, as the responder names it. */
interface sk0 : Continuation<Any?>

/** Compose UI geometry's Rect: translate(offset), topLeft. */
data class GeometryRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun translate(offset: Long): GeometryRect = GeometryRect(left + Sizes.x(offset), top + Sizes.y(offset), right + Sizes.x(offset), bottom + Sizes.y(offset))

    fun getTopLeft(): Long = Sizes.pack(left, top)
}

/** LayoutCoordinates: P0 its node, localBoundingBoxOf the bounding box of another's in these, bringIntoView shows a rect of these. */
interface LayoutCoordinates : bq2 {
    fun P0(): Modifier.Node
    fun localBoundingBoxOf(other: LayoutCoordinates, clipBounds: Boolean): GeometryRect
    fun bringIntoView(rect: GeometryRect)
}

/** The child's bounds, on demand. */
fun interface f8 {
    fun h(): Any?
}

/** The responder's bounds source: the child's bounds in its coordinates (kind 2). */
class ih(private val node: CachedResolver, private val coordinates: LayoutCoordinates, private val provider: f8, @Suppress("unused") kind: Byte) : () -> GeometryRect? {
    override fun invoke(): GeometryRect? = CachedResolver.childBounds(node, coordinates, provider)
}

/** bringChildIntoView's first launch: the responder's own scroll toward the child. The stand-in UI has no scrolling responder to ask. */
class SyncLaunchBlock(@Suppress("unused") node: CachedResolver, @Suppress("unused") coordinates: LayoutCoordinates, @Suppress("unused") provider: f8, @Suppress("unused") completion: Any?, @Suppress("unused") kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = kotlin.Unit
}

/** Its second launch: the parent, the node's coordinates, shows the child's bounds, if it still has them. */
class ConfigLaunchBlock(private val node: CachedResolver, private val bounds: ih, @Suppress("unused") completion: Any?, @Suppress("unused") kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        bounds()?.let { DelegatableNodeKt.requireLayoutCoordinates(node).bringIntoView(it) }
        return kotlin.Unit
    }
}

/** coroutineScope(block), from a state machine. */
object os0 {
    @JvmStatic
    fun k(block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = { coroutineScope { suspendCoroutineUninterceptedOrReturn { block(this, it) } } }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}

object lm0 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
