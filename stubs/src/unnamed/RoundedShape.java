/* Stand-in for Compose foundation's RoundedCornerShape under the descriptive name TvGuideScreens uses. */
package unnamed;

public final class RoundedShape extends OutlineShape {
    final float radius;

    RoundedShape(float radius) {
        this.radius = radius;
    }
}
