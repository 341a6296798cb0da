/*
 * Covers drawing helpers under Robolectric. A GraphicsLayerImpl marks itself dirty with its
 * HostView, is drawn once on updateLayers, and derives its matrix from its LayerRenderer. A
 * ShaderBrush caches its shader by size while setting a paint. Path nodes are turned into a Path,
 * and MoveTo and ThemeKey are checked for equality as map keys.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Drawing and vectors: a graphics layer recorded by its host, a shader brush on a paint, vector path nodes, cache keys. */
@RunWith(RobolectricTestRunner::class)
class DrawingTest {
    @Test
    fun aLayerIsRecordedOnceDirtyAndItsMatrixFollowsItsRenderer() {
        val host = HostView(RuntimeEnvironment.getApplication())
        val renderer = LayerRenderer()
        var draws = 0
        val layer = GraphicsLayerImpl(LayerState(renderer), LayerOwner(), host, { _: Canvas, _: Any? -> draws++ }, { })
        // Size packs width into the high 32 bits and height into the low: (200 shl 32) or 100 is
        // 200 by 100.
        layer.setSize((200L shl 32) or 100L)
        assertEquals(listOf(layer), host.dirtyLayers)
        // updateLayers draws each dirty layer once and empties the dirty list.
        host.updateLayers()
        assertEquals(1, draws)
        assertTrue(host.dirtyLayers.isEmpty())
        assertEquals((200L shl 32) or 100L, renderer.size)

        renderer.scaleX = 2f
        renderer.translationX = 10f
        // Both flags are set so that the next matrix read recomputes from the renderer's new scale
        // and translation.
        layer.matrixDirty = true
        layer.inverseDirty = true
        val matrix = layer.matrix
        // Scaled about the centre (100, 50), then moved 10 to the right.
        assertEquals(2f, matrix[0])
        // x' = 2(x − 100) + 100 + 10 = 2x − 90, the x translation expected at index 12.
        assertEquals(-100f + 10f, matrix[12])
        // The inverse undoes the scale, so its first entry is 1/2.
        assertEquals(0.5f, layer.getInverseMatrix()!![0])
    }

    @Test
    fun aShaderBrushBuildsItsShaderOncePerSize() {
        var built = 0
        val brush = object : ShaderBrush() {
            override fun createShader(size: Long): Shader {
                built++
                return LinearGradient(0f, 0f, Sizes.x(size), 0f, 0, -1, Shader.TileMode.CLAMP)
            }
        }
        val paint = AndroidPaint()
        brush.applyTo(0.5f, Sizes.pack(10f, 10f), paint)
        // The same size twice builds only one shader.
        brush.applyTo(0.5f, Sizes.pack(10f, 10f), paint)
        assertEquals(1, built)
        assertNotNull(paint.paint.shader)
        // Alpha 0.5 is 0.5 × 255 = 127.5, expected as 128.
        assertEquals(128, paint.paint.alpha)
        // A size with zero width leaves the paint with no shader.
        brush.applyTo(1f, Sizes.pack(0f, 10f), paint)
        assertNull(paint.paint.shader)
    }

    @Test
    fun pathNodesDrawTheirPathAndKeysCompareByThemeAndId() {
        val path = PathNodes.toPath(listOf(MoveTo(1f, 2f), PathLineTo(11f, 22f)))
        val bounds = RectF()
        path.computeBounds(bounds, true)
        // The bounds run from the move point (1, 2) to the line end (11, 22).
        assertEquals(RectF(1f, 2f, 11f, 22f), bounds)
        // Equality here follows Float.compare rather than ==: NaN matches NaN, and 0 differs from
        // −0.
        assertEquals(MoveTo(Float.NaN, 0f), MoveTo(Float.NaN, 0f))
        assertTrue(MoveTo(0f, 0f) != MoveTo(-0f, 0f))

        val theme = RuntimeEnvironment.getApplication().theme
        // A key built again from the same theme and id finds the cached entry; a different id does
        // not.
        val cache = hashMapOf(ThemeKey(theme, 7) to "vector")
        assertEquals("vector", cache[ThemeKey(theme, 7)])
        assertNull(cache[ThemeKey(theme, 8)])
        // A null family gives the platform default typeface.
        assertSame(android.graphics.Typeface.DEFAULT, SystemFamily.typeface(null))
    }
}
