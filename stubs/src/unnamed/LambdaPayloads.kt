/* Stand-ins for what ActionHandler's library lambdas hold and get, under the names it uses: kotlin's AbstractCollection and AbstractMap, Compose modifier nodes (a scoped node, a coroutine node, a visibility node), a value holder, a state binding, a callback registry, a back stack, CancellableContinuationImpl and a lazy view helper. */
package unnamed

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** kotlin's AbstractCollection. */
abstract class BaseCollection : AbstractCollection<Any?>()

/** kotlin's AbstractMap. */
abstract class BaseMap : AbstractMap<Any?, Any?>()

/** A back stack of entry names, and how its top entry is applied to a target. */
class StackHolder(@JvmField val entries: List<String>) {
    fun apply(target: StackTarget, entry: String) {
        target.current = entry
    }
}

/** What a back stack's entry is applied to: the entry it shows. */
class StackTarget {
    @JvmField
    var current: String? = null
}

/** The scope a node's handler is attached under; for ScopedRunCoroutine, the client whose scope (its Job) a request's job follows. */
class ScopeOwner(@JvmField val coroutineScope: kotlinx.coroutines.CoroutineScope)

/** A node's scope handler: the parent scope and Context it was attached with. */
class ScopeHandler {
    @JvmField var parent: ScopeOwner? = null
    @JvmField var context: Any? = null

    fun attach(parent: ScopeOwner, context: Any?) {
        this.parent = parent
        this.context = context
    }
}

/** A modifier node with a scope handler. */
class ScopedNode : Modifier.Node() {
    @JvmField
    val scopeHandler = ScopeHandler()
}

/** A held value (ValueHolderBase's subclasses hold none). */
open class ValueHolder @JvmOverloads constructor(@JvmField val value: Any? = null)

/** A function of a held value. */
fun interface Mapper {
    fun apply(value: Any?): Any?
}

/** Something that applies a Density. */
fun interface DensityConsumer {
    fun applyDensity(density: DensityScope)
}

/** A state a binding reads. */
class StateSource

/** What makes a binding. */
class BindingTrigger

/** A binding to a state source. */
class SourceBinding(@JvmField val source: StateSource, @Suppress("UNUSED_PARAMETER") kind: Byte)

/** Modifier.Node with a coroutine scope, on the main looper, while attached. */
open class CoroutineNode : Modifier.Node() {
    @JvmField
    var isAttached = false

    val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(ComposeMain.INSTANCE)
}

/** A node told when its visible area changes. */
class VisibilityNode(@JvmField val onVisible: (Bounds) -> Unit) : CoroutineNode()

/** The coroutine a visibility node starts (kind 7): tells the node's callback the visible area. */
class ScopedTask(
    private val node: CoroutineNode,
    private val area: Bounds,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (node as VisibilityNode).onVisible(area)
        return Unit
    }
}

/** A registered callback. */
interface Callback

/** Where callbacks are registered. */
class CallbackRegistry {
    @JvmField
    val callbacks = ArrayList<Callback>()

    fun register(callback: Callback) {
        callbacks.add(callback)
    }
}

/** Holds a callback to register. */
class CallbackHolder(@JvmField val callback: Any?)

/** What a callback is registered with. */
class RequestTarget {
    @JvmField
    val handler = CallbackRegistry()
}

/** CancellableContinuationImpl. */
class PendingContinuation(private val continuation: CancellableContinuation<Any?>) {
    fun isDone(): Boolean = continuation.isCompleted

    fun resumeWithError(cause: Throwable) = continuation.resumeWith(Result.failure(cause))
}

/** The event a view helper is made for. */
class ModeEvent

/** A helper made for a view. */
class ViewHelper(@JvmField val view: View)

/** A view and the helper made for it on first use. */
class ViewAdapterHost(@JvmField val view: View) {
    @JvmField
    var helper: ViewHelper? = null
}
