/*
 * Size, fill and focus-requester modifiers are chained onto a TextView in a Robolectric activity,
 * and the test reads back the resulting spec and focus behaviour. Single elements are then
 * exercised directly: value equality, the measure of a half-width fill, a border node updated in
 * place, and a shadow layer element applied to its node. The chain is built inside out, so width
 * is applied first and focusRequester last.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The modifier elements, as the screens' modifiers reach them: size, fill, focus requester, border, shadow. */
@RunWith(RobolectricTestRunner::class)
class ModifierElementsTest {
    @Test
    fun elementsMakeTheNodesAViewIsLaidOutWith() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = TextView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        val requester = FocusRequester()
        val modifier = PaddingModifiers.focusRequester(SizeModifiers.fillMaxWidth(SizeModifiers.height(SizeModifiers.width(ModifierCompanion.instance, 120f), 40f), 1f), requester)
        ComposeModifier.apply(view, modifier)

        val spec = ComposeModifier.spec(view)
        assertEquals(120f, spec.width)
        assertEquals(40f, spec.height)
        assertTrue(spec.fillWidth)
        assertFalse(spec.fillHeight)
        // The view becomes focusable only at this point, and requestFocus then succeeds through
        // the node the requester holds.
        view.isFocusable = true
        assertTrue(requester.requestFocus())
        assertTrue(view.isFocused)
        // The requester holds exactly one node, the one added by this single chain.
        assertEquals(1, requester.focusRequesterNodes.items.size)

        // An equal element keeps the node; fillMaxWidth(0.5) measures half the incoming width.
        assertEquals(SizeModifiers.width(ModifierCompanion.instance, 120f), SizeModifiers.width(ModifierCompanion.instance, 120f))
        val fill = WeightedLayoutModifier().apply { weight = 0.5f; orientation = Direction.Horizontal }
        // The child measurable takes the minimum width it is given: with a maximum width of 200
        // and weight 0.5 the modifier passes a minimum of 100, and the height comes through as the
        // maximum of 80.
        val result = fill.measure(MeasureScope(), { c -> Placeable(Constraints.getMinWidth(c), Constraints.getMaxHeight(c)) }, ConstraintsKt.Constraints(0, 200, 0, 80))
        assertEquals(100, result.width)
        assertEquals(80, result.height)

        val black = object : Brush() {
            override fun applyTo(alpha: Float, size: Long, paint: AndroidPaint) = paint.setColor(Colors.Black)
        }
        val border = BorderModifierNodeElement(2f, black, OutlineShape.RECTANGLE)
        val node = border.create()
        // Calling update() on an element of width 4 rewrites the node made by the width-2 element
        // in place rather than making a new node.
        BorderModifierNodeElement(4f, black, OutlineShape.RECTANGLE).update(node)
        assertEquals(4f, node.width)
        // Equality is by value: a new element with the same width, brush and shape equals the
        // first.
        assertEquals(border, BorderModifierNodeElement(2f, black, OutlineShape.RECTANGLE))

        val shadow = ShadowGraphicsLayerElement(OutlineShape.RECTANGLE, true, 1L, 2L)
        val layer = shadow.d() as BlockGraphicsLayerModifier
        // The node is marked attached before f runs on it, and the layer read back from its
        // coordinator carries the element's shape and clip.
        layer.isAttached = true
        shadow.f(layer)
        val scope = DelegatableNodeKt.requireCoordinator(layer, 2).layer
        assertEquals(3f, scope.shadowElevation)
        assertSame(OutlineShape.RECTANGLE, scope.shape)
        assertTrue(scope.clip)
    }
}
