/*
 * Lazy-list helpers are checked here by calling their lambdas directly: key lookup and index
 * scrolling through a semantics node over three keyed items, forward and backward walks of a
 * persistent vector iterator over a two-leaf root plus tail, a box policy placing one child, and
 * offset comparisons. The semantics node reads its items through a state holder and scrolls the
 * LazyListState it was given, which the test then reads back.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test

/** Lazy layout: semantics scrolling by key and index, the persistent vector's iterator, box placement, scroll predicates. */
class LazyLayoutTest {
    @Test
    fun semanticsFindAndScrollToItemsAndIteratorsWalkRootAndTail() {
        val items = object : LazyItems {
            override fun getItemCount() = 3
            override fun getKey(index: Int): Any = "k$index"
        }
        val state = LazyListState(0, 0)
        val node = LazySemanticsNode(mutableStateOf(items), state, CoroutineScope(Dispatchers.Unconfined))
        // Kind 0 maps a key to its index and gives -1 for a key that no item has.
        assertEquals(2, ScrollPositionHandler(node, 0).invoke("k2"))
        assertEquals(-1, ScrollPositionHandler(node, 0).invoke("x"))
        // Kind 1 scrolls to an index and returns true, and the scroll lands in the state the node
        // was built with.
        assertEquals(true, ScrollPositionHandler(node, 1).invoke(2))
        assertEquals(2, state.firstVisibleItemIndex)
        // Index 3 equals the item count, so it falls outside the half-open range and the handler
        // throws instead of scrolling.
        try {
            ScrollPositionHandler(node, 1).invoke(3)
            fail()
        } catch (expected: IllegalArgumentException) {
            assertEquals("Can't scroll to index 3, it is out of bounds [0, 3)", expected.message)
        }

        // 70 elements: two full leaves of 32 under the root, 6 in the tail.
        val root = arrayOf<Any?>(Array<Any?>(32) { it }, Array<Any?>(32) { 32 + it })
        val tail = Array<Any?>(32) { if (it < 6) 64 + it else null }
        // Starting at index 0 with size 70 and shift 5, the iterator reads the 64 root elements
        // leaf by leaf, then the 6 tail elements, and stops before the null padding.
        val forward = PersistentVectorIterator(0, 70, 5, root, tail)
        assertEquals((0 until 70).toList(), generateSequence { if (forward.hasNext()) forward.next() else null }.toList())
        // Starting at index 70, previous() walks back through the tail into the root until it
        // reaches index 0.
        val back = PersistentVectorIterator(70, 70, 5, root, tail)
        assertEquals((69 downTo 0).toList(), generateSequence { if (back.hasPrevious()) back.previous() else null }.toList())
    }

    @Test
    fun boxPlacesItsChildrenAndScrollPredicatesCompareOffsets() {
        val child = LayoutPlaceable(20, 10)
        LayoutMeasurer(arrayOf(child), listOf(LayoutMeasurable()), { LayoutDirection.Ltr }, IntHolder(100), IntHolder(50), BoxPolicy(BoxBias(1f, 0f)))
            .invoke(LayoutPlacementScope())
        // The expected position fits free space times (1 + bias) / 2: x = (100 − 20) × 2 / 2 = 80
        // and y = (50 − 10) × 1 / 2 = 20.
        assertEquals(80, child.x)
        assertEquals(20, child.y)

        val offsets = gg5({ 3f }, { 5f })
        // Both kinds hold when the lambdas give 3 and 5, and kind 1 turns false when both give 0.
        assertEquals(true, FloatCompareCondition(offsets, 0).invoke())
        assertEquals(true, FloatCompareCondition(offsets, 1).invoke())
        assertFalse(FloatCompareCondition(gg5({ 0f }, { 0f }), 1).invoke() as Boolean)
    }
}
