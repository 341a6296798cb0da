/* Stand-in for kotlin's outlined exception throws under their descriptive name. */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
