/*
 * Exercises four small helpers in one test: EnumArrayList as a list over Kind's values, the
 * EmptyIterator singleton next to an instance built from an int, BatchedSourceCollector emitting a
 * range through a flow in chunks, and ToStringFunction applied to a string.
 */
package unnamed

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The kotlin-stdlib collections and iterators group's example: enum entries looked up, an empty iterator, items taken in batches of 500, a String::toString reference. */
class StdlibCollectionsTest {
    private enum class Kind { AUDIO, VIDEO, TEXT }

    private enum class Other { AUDIO }

    @Test
    fun enumEntriesEmptyIteratorBatchesAndReference() {
        val entries = EnumArrayList(Kind.values() as Array<Enum<*>>)
        assertEquals(listOf(Kind.AUDIO, Kind.VIDEO, Kind.TEXT), entries.toList())
        assertTrue(entries.contains(Kind.TEXT))
        // Other.AUDIO has the same name as Kind.AUDIO but belongs to another enum, so lookups with
        // it are expected to miss.
        assertFalse(entries.contains(Other.AUDIO))
        assertEquals(1, entries.indexOf(Kind.VIDEO))
        assertEquals(-1, entries.lastIndexOf(Other.AUDIO))
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException::class.java) { entries[3] }.message)

        assertFalse(EmptyIterator.EMPTY.hasNext())
        assertThrows(NoSuchElementException::class.java) { EmptyIterator.EMPTY.next() }
        assertThrows(IllegalStateException::class.java) { EmptyIterator.EMPTY.remove() }
        assertThrows(UnsupportedOperationException::class.java) { EmptyIterator(1).remove() }

        val batches = runBlocking {
            // Each batch the collector hands to the scope becomes one element of the flow, which
            // toList gathers.
            flow { BatchedSourceCollector((1..1201).iterator()).invoke(YieldScope(this)) }.toList()
        }
        // 1201 items split as 500 + 500 + 201, and the third batch starts with the 1001st item,
        // which is 1001 because the range starts at 1.
        assertEquals(listOf(500, 500, 201), batches.map { it.size })
        assertEquals(1001, batches[2][0])

        assertEquals("tivi", ToStringFunction.TO_STRING.invoke("tivi"))
    }
}
