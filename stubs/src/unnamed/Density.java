/* Stand-in for Compose UI's Density under the name DialogUtils uses: the pixels of a dp, what LocalDensity holds. */
package unnamed;

public final class Density implements DensityScope {
    private final float density;

    public Density(float density) {
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density;
    }
}
