/*
 * Draw callback that captures content, density, size and border style. When invoked, it paints the
 * border into the given DrawCache through BorderPainter.draw and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DrawLambda implements ArgFunction {
    public final DrawContent content;
    public final LayoutDensity density;
    public final LayoutScope layoutScope;
    public final int width;
    public final int height;
    public final BorderStyle style;

    public DrawLambda(DrawContent content, LayoutDensity density, LayoutScope layoutScope, int width, int height, BorderStyle style) {
        this.content = content;
        this.density = density;
        this.layoutScope = layoutScope;
        this.width = width;
        this.height = height;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawCache scope = (DrawCache) obj;
        // Direction is read from the layout scope on every call rather than captured at
        // construction, so a later direction change shows up in the next draw.
        LayoutDir layoutDirection = this.layoutScope.getLayoutDirection();
        ShapeSpec shape = this.style.shape;
        BorderPainter.draw(scope, this.content, this.density, layoutDirection, this.width, this.height, shape);
        return Unit.INSTANCE;
    }
}
