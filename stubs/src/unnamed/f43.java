/* Stand-in for an R8-merged kotlin-stdlib facade (MapsKt) under its obfuscated name: B is mapCapacity. */
package unnamed;

public final class f43 {
    private f43() {
    }

    /** mapCapacity(expectedSize): a HashMap capacity that holds that many entries without growing. */
    public static int B(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
