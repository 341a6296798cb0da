package unnamed

import java.lang.reflect.GenericArrayType
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.BitEncoding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The kotlin-reflect group's example: a class's packed metadata unpacked as kotlin-reflect unpacks it, and Java array types classified by their component. */
class ReflectTest {
    @Suppress("unused")
    private val holders: Array<List<String>> = emptyArray()

    @Test
    fun metadataUnpacksAndArrayTypesClassify() {
        val packed = Repository::class.java.getAnnotation(Metadata::class.java).data1
        assertArrayEquals(BitEncoding.decodeBytes(packed), ProtoStrings.unpackBytes(packed))
        assertArrayEquals(byteArrayOf(65, 66), ProtoStrings.unpackBytes(arrayOf("\u0000AB")))

        val generic = ReflectTest::class.java.getDeclaredField("holders").genericType as GenericArrayType
        assertTrue(GenericArrayTypeImpl(generic).componentType is ng4)
        assertSame(Int::class.javaPrimitiveType, GenericArrayTypeImpl(IntArray::class.java).componentType.getType())
        val nested = GenericArrayTypeImpl(Array<Array<String>>::class.java).componentType as GenericArrayTypeImpl
        assertSame(String::class.java, nested.componentType.getType())
        assertEquals(0, nested.getAnnotations().size)
        assertThrows(IllegalArgumentException::class.java) { GenericArrayTypeImpl(String::class.java) }
    }
}
