/* Stand-ins for what the lazy-layout fragments reach: the semantics node's items and scope (LazyLayoutSemantics),
 * the scroll it launches (handing on to the list state), kotlinx.collections.immutable's list-iterator base and trie
 * iterator (AbstractListIterator, TrieIterator), Box placement (placeInBox), LazyListScope.items and the item lambdas of LayoutMeasurer's
 * list, and the float-state pair of a scroll predicate (gg5). */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** LazyLayoutItemProvider: the count and each item's key. */
interface LazyItems {
    fun getItemCount(): Int
    fun getKey(index: Int): Any
}

/** LazyLayoutSemanticsModifierNode: the items (a state), the list state it scrolls and its coroutine scope. */
class LazySemanticsNode(@JvmField val itemsState: androidx.compose.runtime.State<LazyItems>, @JvmField val listState: LazyListState, private val scope: CoroutineScope) : Modifier.Node() {
    fun getCoroutineScope(): CoroutineScope = scope
}

/** The scroll the semantics' scrollToIndex launches: scrollToItem on the node's list state. */
class ScrollToIndexBlock(private val node: LazySemanticsNode, private val index: Int, @Suppress("unused") completion: Any?) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.listState.scrollToItem(index)
    }
}

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** BuildersKt.launch$default. */
object Coroutines {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> kotlin.Unit)
}

/** AbstractListIterator: index, size the end; no changes. */
abstract class AbstractListIterator(@JvmField var index: Int, @JvmField val size: Int, @Suppress("unused") kind: Byte) : MutableListIterator<Any?> {
    override fun hasNext() = index < size
    override fun hasPrevious() = index > 0
    override fun nextIndex() = index
    override fun previousIndex() = index - 1
    override fun add(element: Any?) {
        throw UnsupportedOperationException()
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }

    override fun set(element: Any?) {
        throw UnsupportedOperationException()
    }
}

/** TrieIterator over the root of a persistent vector: p elements in leaves of 32, the root holding shift / 5 levels. */
class TrieIterator(root: Array<Any?>, index: Int, @JvmField val p: Int, shift: Int) : AbstractListIterator(index, p, 0) {
    private val elements = arrayOfNulls<Any?>(p).also { flatten(root, shift, it, 0) }

    private fun flatten(buffer: Array<Any?>, shift: Int, out: Array<Any?>, start: Int): Int {
        var at = start
        for (entry in buffer) {
            if (at >= out.size) break
            if (shift == 0) {
                out[at++] = entry
            } else if (entry != null) {
                @Suppress("UNCHECKED_CAST")
                at = flatten(entry as Array<Any?>, shift - 5, out, at)
            }
        }
        return at
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return elements[index++]
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return elements[--index]
    }
}

/** NoSuchElementException (h); kotlin-reflect's internal error (j). */
object kk2 {
    @JvmStatic
    fun h(): Nothing = throw NoSuchElementException()

    /** kotlin-reflect's KotlinReflectionInternalError(message + value), an Error. */
    @JvmStatic
    fun j(value: Any?, message: String): Nothing = throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError(message + value)
}

/** Placeable, as Box places it: its size and where it went. */
class LayoutPlaceable(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0
}

class LayoutMeasurable

fun interface LayoutMeasureScope {
    fun getLayoutDirection(): LayoutDir
}

class LayoutPlacementScope

/** Ref.IntRef. */
class IntHolder(@JvmField var value: Int)

/** BiasAlignment: -1 start/top, 0 centre, 1 end/bottom. */
class BoxBias(@JvmField val horizontal: Float, @JvmField val vertical: Float)

/** BoxMeasurePolicy: the alignment of its children. */
class BoxPolicy(@JvmField val alignment: BoxBias)

object BoxPlacement {
    /** Places the child at its alignment in the box (mirrored right to left). */
    @JvmStatic
    fun placeInBox(scope: LayoutPlacementScope, placeable: LayoutPlaceable, measurable: LayoutMeasurable, direction: LayoutDir, width: Int, height: Int, alignment: BoxBias) {
        val bias = if (direction == LayoutDirection.Rtl) -alignment.horizontal else alignment.horizontal
        placeable.x = Math.round((width - placeable.width) / 2f * (1 + bias))
        placeable.y = Math.round((height - placeable.height) / 2f * (1 + alignment.vertical))
    }
}

/** LazyListScope.items(count, key, contentType, itemContent). */
interface LazyListContent {
    fun items(count: Int, key: ItemLambda, contentType: ItemLambda, itemContent: ComposableLambdaImpl)
}

/** The list's item key: the item itself. */
class ContentKeyProvider(@Suppress("unused") kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item
}

/** index -> the item's key (through a key lambda) or its content type (none). */
class ItemLambda(private val key: ContentKeyProvider?, private val items: List<*>) : (Any?) -> Any? {
    constructor(items: List<*>, @Suppress("UNUSED_PARAMETER") kind: Byte) : this(null, items)

    override fun invoke(index: Any?): Any? = key?.invoke(items[index as Int])
}

/** A row of that list: the item's text (which list screen it belongs to is not in the first commit). */
class ItemContent(
    private val items: List<*>, private val source: ValueHolder, private val list: List<*>, private val start: MutableValue,
    private val end: MutableValue, private val policy: ValueHolder,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        TextKt.Text(items[index as Int].toString(), ModifierCompanion.instance, 0L, 0L, null, null, 0L, null, 0L, 0, true, 0, 0, null, null, composer as mq1, 0, 0, -1)
        return Unit
    }
}

/** The two float states of a scroll predicate. */
class gg5(@JvmField val a: FloatValue, @JvmField val b: FloatValue)

/** MutableFloatState: f is floatValue. */
fun interface FloatValue {
    fun f(): Float
}
