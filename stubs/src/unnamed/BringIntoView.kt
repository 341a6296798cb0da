/* Stand-ins for what CachedResolver (Compose foundation's BringIntoViewResponderNode) reaches: its responder and
 * on-placed node types, LayoutCoordinates (xh3: its node, the bounds of another's box in it, and the view that shows
 * a rect of it), Rect (pe4), the bounds provider (f8), coroutineScope (os0.k) and bringChildIntoView's two launches
 * (SyncLaunchBlock, ConfigLaunchBlock) that ProfileSyncTask starts. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** BringIntoViewResponder; x0 is shouldAutoInvalidate. */
interface tu {
    fun V(childCoordinates: xh3, boundsProvider: f8, continuation: sk0): Any?
    fun x0(): Boolean
}

/** OnPlacedModifierNode. */
interface zp2 {
    fun o(coordinates: bq2)
}

/** The coordinates onPlaced is told. */
interface bq2

/** A pending request's continuation. */
class ej0

/** Continuation, as the responder names it. */
interface sk0 : Continuation<Any?>

/** Rect: i is translate(offset), d is topLeft. */
data class pe4(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun i(offset: Long): pe4 = pe4(left + Sizes.x(offset), top + Sizes.y(offset), right + Sizes.x(offset), bottom + Sizes.y(offset))

    fun d(): Long = Sizes.pack(left, top)
}

/** LayoutCoordinates: P0 its node, I the bounding box of another's in these, bringIntoView shows a rect of these. */
interface xh3 : bq2 {
    fun P0(): Modifier.Node
    fun I(other: xh3, clipBounds: Boolean): pe4
    fun bringIntoView(rect: pe4)
}

/** The child's bounds, on demand. */
fun interface f8 {
    fun h(): Any?
}

/** The responder's bounds source: the child's bounds in its coordinates (kind 2). */
class ih(private val node: CachedResolver, private val coordinates: xh3, private val provider: f8, @Suppress("unused") kind: Byte) : () -> pe4? {
    override fun invoke(): pe4? = CachedResolver.childBounds(node, coordinates, provider)
}

/** bringChildIntoView's first launch: the responder's own scroll toward the child. The stand-in UI has no scrolling responder to ask. */
class SyncLaunchBlock(@Suppress("unused") node: CachedResolver, @Suppress("unused") coordinates: xh3, @Suppress("unused") provider: f8, @Suppress("unused") completion: Any?, @Suppress("unused") kind: Byte) :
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
